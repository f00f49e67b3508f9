/*
 * Backs a ListView of video entries, each with a selection checkbox. getView inflates a new row
 * for every position and fills the cover, name and duration from the VideoLabel. It shows the
 * checkbox only when the label's show flag is set, then restores the checkbox's checked state.
 * Checking or unchecking a box writes the state back into that VideoLabel and reports the label to
 * the listener registered through setOnShowItemClickListener. getDatas returns the same list
 * object passed to the constructor, so flags changed here are visible through it.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.personal.bean.VideoLabel;

import java.util.List;

public class HistoricalCollectionAdapter extends BaseAdapter {

	private Context mContext;
	private List<VideoLabel> mDatas;
	private LayoutInflater mInflater;
	private OnShowItemClickListener onShowItemClickListener;
	/**
	 * Holds the label of the most recently built row; each getView call overwrites it.
	 */
	private VideoLabel videoLabel;

	
	public HistoricalCollectionAdapter(List<VideoLabel> datas,Context context) {
		super();
		this.mDatas = datas;
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return this.mDatas.size();		
	}

	@Override
	public Object getItem(int position) {
		return this.mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null; 
		 // rows are always inflated anew, recycled views are not reused
		 if (position < mDatas.size()) {  
		        convertView = null;  
		    }  
		 if ((convertView == null)) {
			    holder = new ViewHolder();
	            convertView = mInflater.inflate(R.layout.item_strip_more_delect_video, parent,false);
	            //结构与之对应的xml文件
	            holder.id_riv_cover_smdv= (RoundImageView)convertView.findViewById(R.id.id_riv_cover_smdv);
	            holder.tv_video_name_smdv = (TextView)convertView.findViewById(R.id.tv_video_name_smdv);
	             holder.id_tv_time_smdv= (TextView)convertView.findViewById(R.id.id_tv_time_smdv);
	             holder.ch_video_selected = (CheckBox)convertView.findViewById(R.id.ch_video_selected);
	            
	            // 标记
	            convertView.setTag(holder); //绑定ViewHolder对象
	        } else {
	            holder = (ViewHolder) convertView.getTag();//取出ViewHolder对象
	        }
		 	 // The local copy exists so the checkbox lambda keeps this row's item. The field
		 	 // itself is overwritten by the next getView call.
		 	 videoLabel = mDatas.get(position);
		 	 VideoLabel label = videoLabel;
		     String videoName = videoLabel.getName();
			 String videoAddress = videoLabel.getCover();
			 String videoLongTime = videoLabel.getDuration();
			 
			 boolean isShow = videoLabel.isShow();//初始可编辑移除按钮
			 if (isShow) {
				 holder.ch_video_selected.setVisibility(View.VISIBLE);
			}else {
				holder.ch_video_selected.setVisibility(View.GONE);
			}
		//课程时长
		 holder.id_tv_time_smdv.setText("时长：" + videoLongTime);
		//课程名称
		 holder.tv_video_name_smdv.setText(videoName);
		 // The cover is requested at a fixed 200×140 pixels rather than the view's measured size.
		 Glide.with(mContext)
			 .load(videoAddress)
			 .apply(new RequestOptions()
			 .override(200, 140))
			 .into(holder.id_riv_cover_smdv);

		 // The flag is set on the label before the host is told, so the callback already sees the
		 // new checked state.
		 holder.ch_video_selected.setOnCheckedChangeListener((compoundButton, isChecked) -> {
			 if (isChecked) {

                 label.setChecked(true);
			  }else {
				 label.setChecked(false);
			  }
			 onShowItemClickListener.onShowItemClick(label);
		 });
		 // The listener is attached before this call. So whenever the stored state differs from
		 // the checkbox's current state, the listener runs here too, updating the label and
		 // notifying the host during binding.
		 holder.ch_video_selected.setChecked(videoLabel.isChecked());
		 return convertView;
	}
	
	private static class ViewHolder {
		TextView tv_video_name_smdv;//标题
		TextView id_tv_time_smdv;//课程时长
		RoundImageView id_riv_cover_smdv;//封面图
		CheckBox ch_video_selected;//选择按钮

	}


	/**
	 * The callback receives the VideoLabel whose checked flag has just been changed.
	 */
	public  interface OnShowItemClickListener{
		void onShowItemClick(VideoLabel contents);
	}

	 /**
	  * Returns the list reference held by the adapter, not a copy.
	  */
	 public List<VideoLabel> getDatas(){
	        return mDatas;
	    }
	  public void setOnShowItemClickListener(OnShowItemClickListener onShowItemClickListener){
	        this.onShowItemClickListener = onShowItemClickListener;
	    }
	
}
