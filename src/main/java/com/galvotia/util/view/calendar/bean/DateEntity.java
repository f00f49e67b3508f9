/*
 * Plain data holder for one calendar day cell, with its timestamp, week fields, date text, today
 * flag and task strings; toString prints every field.
 */
package com.galvotia.util.view.calendar.bean;

public class DateEntity {
    public long million;
    public String weekName;
    public int weekNum;
    public String date;
    public boolean isToday;
    public String day;
    public String luna;
    public String type;
    public String time;

    /**
     * Unset string fields print as 'null' inside the quotes, because concatenation turns null into
     * that text.
     */
    @Override
    public String toString() {
        return "DateEntity{" +
                "million=" + million +
                ", weekName='" + weekName + '\'' +
                ", weekNum=" + weekNum +
                ", date='" + date + '\'' +
                ", isToday=" + isToday +
                ", day='" + day + '\'' +
                ", luna='" + luna + '\'' +
                ", type='" + type + '\'' +
                ", time='" + time + '\'' +
                '}';
    }

}
