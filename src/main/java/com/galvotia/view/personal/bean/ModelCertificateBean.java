/*
 * Mutable holder for one certificate model; id can be set but has no getter here.
 */
package com.galvotia.view.personal.bean;

/**
 * One certificate model of a task, with the level it is given at.
 */
public class ModelCertificateBean {
    private String id;
    private String name;
    /**
     * barrier_num is text, so compare it to a level only after parsing, since as strings "10"
     * sorts before "9".
     */
    private String barrier_num;
    /**
     * is_give reads 0 until setIs_give runs.
     */
    private int is_give;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBarrier_num() {
        return barrier_num;
    }

    public void setBarrier_num(String barrier_num) {
        this.barrier_num = barrier_num;
    }

    public int getIs_give() {
        return is_give;
    }

    public void setIs_give(int is_give) {
        this.is_give = is_give;
    }
}
