/*
 * Fills a poster layout from a TaskPoster passed in the launching Intent, then turns the filled
 * layout into a bitmap shown as a preview. Poster types 1 and 3 fill the detailed layout: avatar,
 * task stats, date and quote. Type 2 fills a reduced layout with only the organisation name, logo
 * and poster image. Each layout draws a QR code on a worker thread and loads its images with
 * Glide, and each finished load increments a counter. When the counter reaches its target,
 * TaskThread runs and the handler shows the preview. The download and share buttons snapshot the
 * same layout again on worker threads and report back through the handler.
 */
package com.galvotia.view.find;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.github.ybq.android.spinkit.SpinKitView;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.util.AppUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.QRCodeUtil;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.ShareImgDialog;
import com.galvotia.view.find.bean.TaskPoster;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

import java.io.File;

/**
 * Every worker thread and the handler choose between the two poster containers with the same
 * poster_type test used in initIntent, so a new poster type must be added to all of those
 * branches.
 */
public class TaskPosterDetailsActivity extends BaseActivity {

  /**
   * Fields ending in _nd are filled only by initPosterDataNoDisplay; id_fl_poster_nd is the
   * container snapshot for poster_type 2.
   */
  @BindView(R.id.id_fl_poster_nd)
  FrameLayout id_fl_poster_nd;
  @BindView(R.id.id_riv_mechanism_logo_nd)
  RoundImageView id_riv_mechanism_logo_nd;
  @BindView(R.id.id_tv_mechanism_name_nd)
  TextView id_tv_mechanism_name_nd;
  @BindView(R.id.id_iv_poster_image_nd)
  ImageView id_iv_poster_image_nd;
  @BindView(R.id.id_iv_qrcode_nd)
  ImageView id_iv_qrcode_nd;
  /**
   * id_fl_poster_tpd is the container snapshot for poster_type 1 and 3; the other _tpd views are
   * its children, filled by initPosterData.
   */
  @BindView(R.id.id_fl_poster_tpd)
  FrameLayout id_fl_poster_tpd;
  @BindView(R.id.id_riv_user_logo_tpd)
  RoundImageView id_riv_user_logo_tpd;
  @BindView(R.id.id_tv_task_name_tpd)
  TextView id_tv_task_name_tpd;
  @BindView(R.id.id_tv_task_user_num_tpd)
  TextView id_tv_task_user_num_tpd;
  @BindView(R.id.id_iv_qrcode_tpd)
  ImageView id_iv_qrcode_tpd;
  @BindView(R.id.id_tv_task_nothing_hint_tpd)
  TextView id_tv_task_nothing_hint_tpd;
  @BindView(R.id.id_riv_mechanism_logo_tpd)
  RoundImageView id_riv_mechanism_logo_tpd;
  @BindView(R.id.id_tv_mechanism_name_tpd)
  TextView id_tv_mechanism_name_tpd;
  @BindView(R.id.id_tv_day_tpd)
  TextView id_tv_day_tpd;
  @BindView(R.id.id_tv_month_tpd)
  TextView id_tv_month_tpd;
  @BindView(R.id.id_tv_year_tpd)
  TextView id_tv_year_tpd;
  @BindView(R.id.id_iv_poster_image_tpd)
  ImageView id_iv_poster_image_tpd;
  @BindView(R.id.id_tv_golden_sentence_tpd)
  TextView id_tv_golden_sentence_tpd;
  @BindView(R.id.id_ll_task_yesing_hint_tpd)
  LinearLayout id_ll_task_yesing_hint_tpd;
  @BindView(R.id.id_tv_tips_one_poster_tpd)
  TextView id_tv_tips_one_poster_tpd;
  @BindView(R.id.id_tv_task_days_tpd)
  TextView id_tv_task_days_tpd;
  @BindView(R.id.id_tv_tips_two_poster_tpd)
  TextView id_tv_tips_two_poster_tpd;
  @BindView(R.id.id_tv_task_time_tpd)
  TextView id_tv_task_time_tpd;
  @BindView(R.id.id_tv_tips_three_poster_tpd)
  TextView id_tv_tips_three_poster_tpd;
  /**
   * Receives the snapshot bitmap in handler case 0 for both layouts, not only the _tpd one.
   */
  @BindView(R.id.id_iv_image_tpd)
  ImageView id_iv_image_tpd;
  @BindView(R.id.id_ll_task_days_tpd)
  LinearLayout id_ll_task_days_tpd;
  @BindView(R.id.id_ll_task_time_tpd)
  LinearLayout id_ll_task_time_tpd;
  @BindView(R.id.id_ll_task_rank_tpd)
  LinearLayout id_ll_task_rank_tpd;
  /**
   * Hidden in handler case 0, so it stays visible until a layout's load counter reaches its
   * target.
   */
  @BindView(R.id.id_skv_poster_loading_tpd)
  SpinKitView id_skv_poster_loading_tpd;
  @BindView(R.id.id_tv_task_rank_tpd)
  TextView id_tv_task_rank_tpd;

  /**
   * Together with task_group_id, timestamp and current, forms the query of the share URL encoded
   * in the QR code.
   */
  private String task_id;
  private String task_group_id;
  /**
   * Poster image URL that Glide loads into whichever poster image view the chosen layout uses.
   */
  private String mImages;
  private String timestamp;
  private String golden_sentence;

  /**
   * Defaults to 1; value 1 selects the task/index share path and the day-based labels, and any
   * other value selects the through/index path and the level-based labels.
   */
  private int type;
  private int current;
  private int poster_type;
  /**
   * mImageLen counts toward 4 and mImageLens toward 3; neither is reset, so each activity instance
   * starts TaskThread at most once per layout.
   */
  private int mImageLen;
  private int mImageLens;
  /**
   * Assigned on the main thread before the QR worker thread starts; that thread reads it through
   * the activity.
   */
  private String url;
  /**
   * Written by ShareThread and read by handler case 2 once that thread has posted message 2.
   */
  private UMImage shareImage;
  private TaskPoster mTaskPoster;

  @Override
  public int getLayoutId() {
    return R.layout.activity_task_poster_details;
  }

  @OnClick(R.id.id_tv_back)
  public void initBack() {
    onBackPressed();
  }

  @Override
  public void initView() {

    initIntent();

  }

  private void initIntent() {
    AppUtils.getAuthMember(this, "share_url");

    Intent intent = getIntent();
    this.task_id = intent.getStringExtra("task_id");
    this.mImages = intent.getStringExtra("images");
    this.timestamp = intent.getStringExtra("timestamp");
    this.task_group_id = intent.getStringExtra("task_group_id");
    this.golden_sentence = intent.getStringExtra("golden_sentence");
    // Missing extras fall back to type 1 and current 0.
    this.type = intent.getIntExtra("type", 1);
    this.current = intent.getIntExtra("current", 0);

    // initIntent dereferences this extra right away, so the Intent must carry a TaskPoster under
    // "TaskPoster" or the screen fails here.
    this.mTaskPoster = (TaskPoster) intent.getSerializableExtra("TaskPoster");
    this.poster_type = mTaskPoster.getPoster_type();
    // A poster_type outside 1 to 3 fills neither layout and starts no loads, so no snapshot is
    // ever taken.
    if (poster_type == 1 || poster_type == 3) {
      initPosterData();
    } else if (poster_type == 2) {
      initPosterDataNoDisplay();
    }
  }

  /**
   * Expects three completions, namely the QR code, the shop logo and the poster image, which
   * matches the target of 3 in initNoDisplayLoading.
   */
  private void initPosterDataNoDisplay() {
    // 机构logo
    String shop_logo = mTaskPoster.getShop_logo();

    String shop_name = mTaskPoster.getShop_name();
    this.id_tv_mechanism_name_nd.setText(shop_name);

    // 二维码
    if (type == 1) {
      url = AppUtils.getShareHomePage(this,
          "task/index?view_time=" + timestamp + "&task_id=" + task_id + "&task_group_id="
              + task_group_id + "&share_uid=" + SharedPreferencesUtil.getUserId(this)
              + "&group_id=",
          "&share_id=");
    } else {
      // Example: with type 2, task_id "7" and current 3, the path passed in is
      // "through/index?task_id=7&through_num=3&group_id=".
      url = AppUtils.getShareHomePage(this,
          "through/index?task_id=" + task_id + "&through_num=" + current + "&group_id=",
          "&share_id=");
    }

    // The current time in milliseconds makes each build write a new QR file rather than overwrite
    // an earlier one.
    final String qrFilePath = AppUtils.getFileRoot(this) + File.separator + "qr_"
        + System.currentTimeMillis() + ".jpg";
    // QR generation runs off the main thread; decoding the file and setting the bitmap are posted
    // back with runOnUiThread because views may only be touched on the main thread.
    new Thread(() -> {
      // Only a true result counts toward the load total, so a false return leaves the counter
      // short and the snapshot thread never starts.
      if (QRCodeUtil.createQRImage(url, 480, 480, null, qrFilePath)) {
        initNoDisplayLoading();

        runOnUiThread(() -> {
          Bitmap bmp = BitmapFactory.decodeFile(qrFilePath);
          id_iv_qrcode_nd.setImageBitmap(bmp);
        });

      }
    }).start();

    // 加载机构logo
    Glide.with(this).load(shop_logo)
        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(40, 40))
        .listener(new RequestListener<Drawable>() {
          @Override
          public boolean onLoadFailed(GlideException e, Object model,
              Target<Drawable> target, boolean isFirstResource) {
            initNoDisplayLoading();
            // Returning false lets Glide continue its normal failure handling on the target; the
            // listener only counts.
            return false;
          }

          @Override
          public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
              DataSource dataSource, boolean isFirstResource) {
            initNoDisplayLoading();
            // Returning false lets Glide still put the drawable into the view. Returning true
            // would mark the load as handled, so the image would not be set.
            return false;
          }
        }).into(id_riv_mechanism_logo_nd);
    // 加载海报
    Glide.with(this).load(mImages).listener(new RequestListener<Drawable>() {
      @Override
      public boolean onLoadFailed(GlideException e, Object model,
          Target<Drawable> target, boolean isFirstResource) {
        initNoDisplayLoading();
        return false;
      }

      @Override
      public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
          DataSource dataSource, boolean isFirstResource) {
        initNoDisplayLoading();
        return false;
      }
    }).into(id_iv_poster_image_nd);

  }

  /** 初始化海报和数据 */
  private void initPosterData() {
    // 头像
    String user_logo = mTaskPoster.getUser_logo();
    // 昵称
    mTaskPoster.getUser_name();
    // 任务标题
    String task_title = mTaskPoster.getTask_title();
    // 机构logo
    String shop_logo = mTaskPoster.getShop_logo();
    // 机构名称
    String shop_name = mTaskPoster.getShop_name();

    // Wraps the title in corner brackets, so a task_title of "Reading" shows as 「Reading」.
    this.id_tv_task_name_tpd.setText("「" + task_title + "」");
    this.id_tv_mechanism_name_tpd.setText(shop_name);

    // 日期
    String year = mTaskPoster.getYear();
    String month = mTaskPoster.getMonth();
    String day = mTaskPoster.getDay();

    // 参与人数
    int task_user_num = mTaskPoster.getTask_user_num();

    // 我的打卡天数
    int task_my_num = mTaskPoster.getTask_my_num();
    // 我的打卡排名
    int task_rank = mTaskPoster.getTask_rank();
    // 我的打卡通关用时
    String task_time = mTaskPoster.getTask_time();

    // When task_my_num is 0, only the empty-state hint is shown and the rank and time rows are
    // left untouched.
    if (task_my_num == 0) {
      this.id_tv_task_nothing_hint_tpd.setVisibility(View.VISIBLE);
      this.id_ll_task_yesing_hint_tpd.setVisibility(View.GONE);
    } else {
      this.id_tv_task_nothing_hint_tpd.setVisibility(View.GONE);
      this.id_ll_task_yesing_hint_tpd.setVisibility(View.VISIBLE);

      // Example: task_my_num 12 shows "12天" with the check-in labels for type 1, and "12关" with
      // the level labels for any other type.
      if (type == 1) {
        this.id_tv_task_days_tpd.setText(task_my_num + "天");
        this.id_tv_tips_one_poster_tpd.setText("已经坚持");
        this.id_tv_tips_two_poster_tpd.setText("今日打卡");
        this.id_tv_tips_three_poster_tpd.setText("今日排名");
      } else {
        this.id_tv_task_days_tpd.setText(task_my_num + "关");
        this.id_tv_tips_one_poster_tpd.setText("已经闯过");
        this.id_tv_tips_two_poster_tpd.setText("过关时间");
        this.id_tv_tips_three_poster_tpd.setText("本关排名");
      }
      // 海报——排名
      if (task_rank == 0) {
        this.id_ll_task_rank_tpd.setVisibility(View.GONE);
      } else {
        this.id_ll_task_rank_tpd.setVisibility(View.VISIBLE);
        this.id_tv_task_rank_tpd.setText(task_rank + "");
      }
      // 海报——用时
      if (task_time.equals("0")) {
        this.id_ll_task_time_tpd.setVisibility(View.GONE);
      } else {
        this.id_ll_task_time_tpd.setVisibility(View.VISIBLE);
        this.id_tv_task_time_tpd.setText(task_time);
      }
    }

    // Strictly greater than 200: a count of 200 hides the line, and 201 shows "参与人数：201".
    if (task_user_num > 200) {
      this.id_tv_task_user_num_tpd.setVisibility(View.VISIBLE);
      this.id_tv_task_user_num_tpd.setText("参与人数：" + task_user_num);
    } else {
      this.id_tv_task_user_num_tpd.setVisibility(View.GONE);
    }

    this.id_tv_year_tpd.setText(year);
    this.id_tv_day_tpd.setText(day);
    this.id_tv_month_tpd.setText(month);

    // 励志金句，修改字体
    Typeface face = Typeface.createFromAsset(getAssets(), "stsongti_regular.ttf");
    this.id_tv_golden_sentence_tpd.setTypeface(face);
    this.id_tv_golden_sentence_tpd.setText(golden_sentence);

    // 二维码，任务首页分享地址
    if (type == 1) {
      url = AppUtils.getShareHomePage(this,
          "task/index?view_time=" + timestamp + "&task_id=" + task_id + "&task_group_id="
              + task_group_id + "&share_uid=" + SharedPreferencesUtil.getUserId(this)
              + "&group_id=",
          "&share_id=");
    } else {
      // Builds the same share URL as initPosterDataNoDisplay, so a change to the query format must
      // be made in both places.
      url = AppUtils.getShareHomePage(this,
          "through/index?task_id=" + task_id + "&through_num=" + current + "&group_id=",
          "&share_id=");
    }

    final String qrFilePath = AppUtils.getFileRoot(this) + File.separator + "qr_"
        + System.currentTimeMillis() + ".jpg";
    // Counts toward the target of 4, together with the three Glide loads below.
    new Thread(() -> {
      if (QRCodeUtil.createQRImage(url, 480, 480, null, qrFilePath)) {
        initImageLoading();

        runOnUiThread(() -> {
          Bitmap bmp = BitmapFactory.decodeFile(qrFilePath);
          id_iv_qrcode_tpd.setImageBitmap(bmp);
        });

      }
    }).start();

    // 加载头像
    Glide.with(this).load(user_logo)
        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(120, 120))
        .listener(new RequestListener<Drawable>() {
          @Override
          public boolean onLoadFailed(GlideException e, Object model,
              Target<Drawable> target, boolean isFirstResource) {
            initImageLoading();
            return false;
          }

          @Override
          public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
              DataSource dataSource, boolean isFirstResource) {
            initImageLoading();
            return false;
          }
        }).into(id_riv_user_logo_tpd);

    // 加载机构logo
    Glide.with(this).load(shop_logo)
        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(40, 40))
        .listener(new RequestListener<Drawable>() {
          @Override
          public boolean onLoadFailed(GlideException e, Object model,
              Target<Drawable> target, boolean isFirstResource) {
            initImageLoading();
            return false;
          }

          @Override
          public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
              DataSource dataSource, boolean isFirstResource) {
            initImageLoading();
            return false;
          }
        }).into(id_riv_mechanism_logo_tpd);
    // 加载海报
    Glide.with(this).load(mImages).listener(new RequestListener<Drawable>() {
      @Override
      public boolean onLoadFailed(GlideException e, Object model,
          Target<Drawable> target, boolean isFirstResource) {
        initImageLoading();
        return false;
      }

      @Override
      public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
          DataSource dataSource, boolean isFirstResource) {
        initImageLoading();
        return false;
      }
    }).into(id_iv_poster_image_tpd);
  }

  /**
   * Counts the finished loads for the poster_type 1 and 3 layout: the QR code, the user avatar,
   * the organisation logo and the poster image. The snapshot thread starts only when all four have
   * reported. A failed image load reports too, because onLoadFailed also calls this, so the
   * snapshot is still taken in that case.
   */
  private void initImageLoading() {
    mImageLen++;
    // Equality rather than >= means any completion after the fourth starts no further snapshot
    // thread.
    if (mImageLen == 4) {
      new TaskThread().start();
    }
  }

  /**
   * Type 2 counterpart of initImageLoading, with a target of 3 completions.
   */
  private void initNoDisplayLoading() {
    mImageLens++;
    if (mImageLens == 3) {
      new TaskThread().start();
    }
  }

  /**
   * Created while the activity is constructed on the main thread, so handleMessage runs there;
   * codes are 0 for snapshot ready, 1 for file saved and 2 for share image ready.
   */
  @SuppressLint("HandlerLeak")
  Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 0:
          // 隐藏
          if (id_skv_poster_loading_tpd != null) {
            id_skv_poster_loading_tpd.setVisibility(View.GONE);
          }
          if (id_iv_image_tpd != null) {
            if (poster_type == 1 || poster_type == 3) {
              // The preview bitmap is rendered here on the main thread, from the container chosen
              // by poster_type.
              id_iv_image_tpd.setImageBitmap(saveViewBitmap(id_fl_poster_tpd));
            } else if (poster_type == 2) {
              id_iv_image_tpd.setImageBitmap(saveViewBitmap(id_fl_poster_nd));
            }
          }
          break;
        case 1:
          ToastUtil.showCustomToast(TaskPosterDetailsActivity.this, "海报保存成功！",
              getResources().getColor(R.color.toast_color_correct));
          break;
        case 2:
          // ShareThread posts message 2 even after an exception, so shareImage may still be null
          // or hold an image from an earlier share.
          ShareImgDialog dialog = new ShareImgDialog(TaskPosterDetailsActivity.this,
              TaskPosterDetailsActivity.this, shareImage, 0).builder();
          dialog.setCancelable(true).setCanceledOnTouchOutside(true).show();
          break;
        default:
          break;
      }
    }
  };

  /**
   * Started once per layout when the load counter reaches its target; it always posts message 0
   * afterwards, so the spinner is hidden even if rendering threw.
   */
  class TaskThread extends Thread {
    @Override
    public void run() {
      super.run();
      try {
        if (poster_type == 1 || poster_type == 3) {
          saveViewBitmap(id_fl_poster_tpd);
        } else if (poster_type == 2) {
          saveViewBitmap(id_fl_poster_nd);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      handler.sendEmptyMessage(0);
    }
  }

  @OnClick(R.id.id_iv_download_poster_pd)
  public void initPostersDpwnload() {
    new FileThread().start();
  }

  /**
   * Renders the chosen layout and saves it as a PNG named "poster" plus the current milliseconds;
   * message 1 is sent only when saveBitmap returns true, so a failed save shows no toast.
   */
  class FileThread extends Thread {
    @Override
    public void run() {
      super.run();

      try {
        if (poster_type == 1 || poster_type == 3) {
          if (AppUtils.saveBitmap(TaskPosterDetailsActivity.this,
              saveViewBitmap(id_fl_poster_tpd), "poster" + System.currentTimeMillis() + ".png")) {
            handler.sendEmptyMessage(1);
          }
        } else if (poster_type == 2) {
          if (AppUtils.saveBitmap(TaskPosterDetailsActivity.this,
              saveViewBitmap(id_fl_poster_nd), "poster" + System.currentTimeMillis() + ".png")) {
            handler.sendEmptyMessage(1);
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

  }

  /**
   * 将布局转换成bitmap
   */
  private Bitmap saveViewBitmap(View view) {
    // Enables and builds the view's drawing cache, then copies it so the returned bitmap does not
    // depend on the cache. Disabling the cache afterwards leaves the view as it was.
    view.setDrawingCacheEnabled(true);
    view.buildDrawingCache(true);
    // getDrawingCache can return null, for example when the view has zero size; duplicateBitmap
    // then returns null and callers receive null.
    Bitmap cache = view.getDrawingCache(true); // 从缓存中获取
    Bitmap bitmap = duplicateBitmap(cache);
    if (cache != null && !cache.isRecycled()) {
      // Recycling is safe only because the copy was made on the line above; the cache is not used
      // after this.
      cache.recycle();
    }
    view.setDrawingCacheEnabled(false);
    return bitmap;
  }

  /**
   * 生成新bitmap_尺寸和原图一样大小
   */
  public static Bitmap duplicateBitmap(Bitmap bmpSrc) {
    if (null == bmpSrc) {
      return null;
    }
    int bmpWidth = bmpSrc.getWidth();
    int bmpHeight = bmpSrc.getHeight();
    // ARGB_8888 uses four bytes per pixel, so a 720 by 1280 layout costs 720 × 1280 × 4 =
    // 3,686,400 bytes per copy.
    Bitmap bmpDest = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888);
    if (null != bmpDest) {
      Canvas canvas = new Canvas(bmpDest);
      final Rect rect = new Rect(0, 0, bmpWidth, bmpHeight);
      // Identical source and destination rects give a one-to-one pixel copy with no scaling.
      canvas.drawBitmap(bmpSrc, rect, rect, null);
    }
    return bmpDest;
  }

  @OnClick(R.id.id_tv_share)
  public void initShare() {
    new ShareThread().start();
  }

  /**
   * Takes two separate snapshots of the same container, one for the share image and one for its
   * thumbnail, then posts message 2 so the dialog opens on the main thread.
   */
  class ShareThread extends Thread {
    @Override
    public void run() {
      super.run();
      try {
        if (poster_type == 1 || poster_type == 3) {
          shareImage = new UMImage(TaskPosterDetailsActivity.this, saveViewBitmap(id_fl_poster_tpd));
          shareImage
              .setThumb(new UMImage(TaskPosterDetailsActivity.this, saveViewBitmap(id_fl_poster_tpd)));
        } else if (poster_type == 2) {
          shareImage = new UMImage(TaskPosterDetailsActivity.this, saveViewBitmap(id_fl_poster_nd));
          shareImage
          .setThumb(new UMImage(TaskPosterDetailsActivity.this, saveViewBitmap(id_fl_poster_nd)));
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      handler.sendEmptyMessage(2);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Passes activity results on to UMShareAPI so that share flows it started receive their
    // results.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Releases UMShareAPI resources held for this activity when the screen is destroyed.
    UMShareAPI.get(this).release();
  }

}
