/*
 * Binds a customer-service chat list in which every row inflates one shared layout and shows only
 * the sections that match the row's type string. Type "0" is an answer. With more than one
 * matching question it shows a nested title list driven by MesQAAnswerDetailsAdapter. With exactly
 * one it shows that answer's HTML in a WebView, along with vote icons and a recommendation list.
 * Type "1" shows a question title, "2" a no-result hint, "3" a contact card with a WeChat number,
 * phone and QR code, and "4" and "5" show one of two honorific text views. Actions that need the
 * screen are forwarded to the context only when it is a MyCustomerServiceActivity; for any other
 * context they do nothing.
 */
package com.galvotia.view.personal.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.ChildPresenter;
import com.galvotia.util.view.MyListView;
import com.galvotia.view.personal.AnswerDetailActivity;
import com.galvotia.view.personal.MyCustomerServiceActivity;
import com.galvotia.view.personal.bean.McsQuestionsDetails;
import com.galvotia.view.personal.bean.McsType;

import java.util.List;
import java.util.Objects;

public class McsQuestionsAnswersAdapter extends RecyclerView.Adapter<McsQuestionsAnswersAdapter.MyViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Holds the caller's list reference, not a copy, so getItemCount and every click handler read
     * whatever the caller's list holds at that moment.
     */
    private List<McsType> mDatas;
    /**
     * Optional row-click callback; it stays null until setOnItemClickListener is called.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * Caches every sub-view of item_mcs_questions_answers. Recycled holders keep the visibility
     * left by their previous binding, which is why each type branch sets the sections it needs
     * explicitly.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView id_tv_problem_mcsqa;
        private LinearLayout id_ll_problem_mcsqa;
        private LinearLayout id_ll_answer_mcsqa;
        private ChildPresenter id_rv_answer_mcsqa;
        private TextView id_tv_title_answer_mcsqa;
        private LinearLayout id_ll_no_resultr_mcsqa;
        private TextView id_tv_no_resultr_hint_mcsqa;
        private TextView id_tv_customer_service_mcsqa;
        private LinearLayout id_ll_customer_service_mcsqa;
        private TextView id_tv_wechat_number_mcs_qa;
        private ImageView id_iv_wechat_qrcode_mcs_qa;
        private TextView id_tv_tel_mcs_qa;
        private TextView id_tv_ad_title_mcsqa;
        private WebView id_wv_answer_details_mcsqa;
        private TextView id_tv_honorific_useful;
        private TextView id_tv_honorific_useless;
        private MyListView id_mlv_recommendation_problem_mcsqa;
        private LinearLayout id_ll_recommendation_problem_mcsqa;
        private TextView id_tv_answer_customer_service_mcsqa;
        private ImageView id_iv_custom_useful;
        private ImageView id_iv_custom_useless;
        private TextView id_tv_answer_share;
        private FrameLayout id_rl_answer_details;

        public MyViewHolder(View itemView) {
            super(itemView);
            id_tv_problem_mcsqa = itemView.findViewById(R.id.id_tv_problem_mcsqa);
            id_ll_problem_mcsqa = itemView.findViewById(R.id.id_ll_problem_mcsqa);
            id_ll_answer_mcsqa = itemView.findViewById(R.id.id_ll_answer_mcsqa);
            id_rv_answer_mcsqa = itemView.findViewById(R.id.id_rv_answer_mcsqa);
            id_tv_title_answer_mcsqa = itemView.findViewById(R.id.id_tv_title_answer_mcsqa);
            id_ll_no_resultr_mcsqa = itemView.findViewById(R.id.id_ll_no_resultr_mcsqa);
            id_tv_no_resultr_hint_mcsqa = itemView.findViewById(R.id.id_tv_no_resultr_hint_mcsqa);
            id_tv_customer_service_mcsqa = itemView.findViewById(R.id.id_tv_customer_service_mcsqa);
            id_ll_customer_service_mcsqa = itemView.findViewById(R.id.id_ll_customer_service_mcsqa);
            id_tv_wechat_number_mcs_qa = itemView.findViewById(R.id.id_tv_wechat_number_mcs_qa);
            id_iv_wechat_qrcode_mcs_qa = itemView.findViewById(R.id.id_iv_wechat_qrcode_mcs_qa);
            id_tv_tel_mcs_qa = itemView.findViewById(R.id.id_tv_tel_mcs_qa);
            id_tv_ad_title_mcsqa = itemView.findViewById(R.id.id_tv_ad_title_mcsqa);
            id_wv_answer_details_mcsqa = itemView.findViewById(R.id.id_wv_answer_details_mcsqa);
            id_tv_honorific_useful = itemView.findViewById(R.id.id_tv_honorific_useful);
            id_tv_honorific_useless = itemView.findViewById(R.id.id_tv_honorific_useless);
            id_mlv_recommendation_problem_mcsqa = itemView.findViewById(R.id.id_mlv_recommendation_problem_mcsqa);
            id_ll_recommendation_problem_mcsqa = itemView.findViewById(R.id.id_ll_recommendation_problem_mcsqa);
            id_tv_answer_customer_service_mcsqa = itemView.findViewById(R.id.id_tv_answer_customer_service_mcsqa);
            id_iv_custom_useful = itemView.findViewById(R.id.id_iv_custom_useful);
            id_iv_custom_useless = itemView.findViewById(R.id.id_iv_custom_useless);
            id_tv_answer_share = itemView.findViewById(R.id.id_tv_answer_share);
            id_rl_answer_details = itemView.findViewById(R.id.id_rl_answer_details);
        }
    }

    /**
     * Only rows bound after this call get the row-click handler, because onBindViewHolder attaches
     * it only when the listener is non-null at bind time.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public McsQuestionsAnswersAdapter(Context mContext, List<McsType> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        // The inflater is taken from the given context, so rows inherit that context's theme.
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public McsQuestionsAnswersAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params while leaving
        // attachment to RecyclerView.
        MyViewHolder holder = new McsQuestionsAnswersAdapter.MyViewHolder(mInflater.inflate(R.layout
                .item_mcs_questions_answers, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(McsQuestionsAnswersAdapter.MyViewHolder holder, int position) {
        // title may be replaced later by the single question's own title in the type "0" branch.
        String title = mDatas.get(position).getTitle();
        String type = mDatas.get(position).getType();
        final int typeId;
        final String id;
        final String category_id;
        // A fresh vertical LayoutManager is set on every bind, so the nested list always has one
        // before its adapter is set.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.id_rv_answer_mcsqa.setLayoutManager(linearLayoutManager);
        // Maps the type string onto an int. Any string other than "0" to "5" becomes -1, which
        // matches no case below and leaves the holder's sections as they were. A null type throws
        // NullPointerException, because Java's switch on a String dereferences it.
        switch (type) {
            case "0":
                typeId = 0;
                break;
            case "1":
                typeId = 1;
                break;
            case "2":
                typeId = 2;
                break;
            case "3":
                typeId = 3;
                break;
            case "4":
                typeId = 4;
                break;
            case "5":
                typeId = 5;
                break;
            default:
                typeId = -1;
                break;
        }
        switch (typeId) {
            case 0:
                // Type "0" first hides every non-answer section; the nested list is hidden too
                // until the branch below decides to show it.
                holder.id_ll_problem_mcsqa.setVisibility(View.GONE);
                holder.id_ll_customer_service_mcsqa.setVisibility(View.GONE);
                holder.id_tv_honorific_useful.setVisibility(View.GONE);
                holder.id_tv_honorific_useless.setVisibility(View.GONE);
                holder.id_ll_no_resultr_mcsqa.setVisibility(View.GONE);
                holder.id_rv_answer_mcsqa.setVisibility(View.GONE);
                List<McsQuestionsDetails> questionsDatas = mDatas.get(position).getQuestionsDatas();
                // With an empty question list, only the nested list is hidden and nothing else is
                // shown or filled.
                if (questionsDatas.size() > 0) {
                    // Two or more matches become a tappable list of titles; exactly one match is
                    // rendered in full in the else branch.
                    if (questionsDatas.size() > 1) {
                        holder.id_ll_answer_mcsqa.setVisibility(View.VISIBLE);
                        holder.id_rl_answer_details.setVisibility(View.GONE);
                        holder.id_tv_title_answer_mcsqa.setText(title);
                        holder.id_rv_answer_mcsqa.setVisibility(View.VISIBLE);
                        String is_cs = mDatas.get(position).getIs_cs();
                        // The customer-service link appears only when is_cs is exactly "1". A null
                        // is_cs throws here.
                        if (is_cs.equals("1")) {
                            holder.id_tv_answer_customer_service_mcsqa.setVisibility(View.VISIBLE);
                        } else {
                            holder.id_tv_answer_customer_service_mcsqa.setVisibility(View.GONE);
                        }
                        MesQAAnswerDetailsAdapter mesQAAnswerDetailsAdapter = new MesQAAnswerDetailsAdapter
                                (mContext, questionsDatas);
                        mesQAAnswerDetailsAdapter.notifyDataSetChanged();
                        holder.id_rv_answer_mcsqa.setAdapter(mesQAAnswerDetailsAdapter);

                        // A tap on nested row i hands questionsDatas.get(i) to the activity. The
                        // effectively-final local list is captured, so the item passed is the one
                        // shown in that row.
                        mesQAAnswerDetailsAdapter.setOnItemClickListener(new MesQAAnswerDetailsAdapter
                                .OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int i) {
                                if (mContext instanceof MyCustomerServiceActivity){
                                    ((MyCustomerServiceActivity) mContext).initRecommendationProblemAnswer
                                            (questionsDatas.get(i));
                                }
                            }
                        });

                        // Caps the nested list's height once there are many titles. For example,
                        // 11 titles get the fixed widget_size_405 height and scroll inside it,
                        // while 10 titles use WRAP_CONTENT and show in full.
                        if (questionsDatas.size() > 10) {
                            holder.id_rv_answer_mcsqa.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout
                                    .LayoutParams.MATCH_PARENT, (int) mContext.getResources()
                                    .getDimension(R.dimen.widget_size_405)));
                        } else {
                            holder.id_rv_answer_mcsqa.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout
                                    .LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        }
                    } else {
                        // Single-match path: the nested list is hidden and the full answer view is
                        // shown instead.
                        holder.id_rv_answer_mcsqa.setVisibility(View.GONE);
                        holder.id_ll_answer_mcsqa.setVisibility(View.GONE);
                        holder.id_rl_answer_details.setVisibility(View.VISIBLE);
                        // Both vote icons are reset to their gray drawables on every bind, because
                        // the vote handlers below accept a tap only while both icons are still
                        // gray.
                        holder.id_iv_custom_useful.setImageResource(R.mipmap.customer_useful_gray);
                        holder.id_iv_custom_useless.setImageResource(R.mipmap.customer_useless_gray);
                        // From here title is the question's own title rather than the row's title.
                        title = questionsDatas.get(0).getTitle();
                        String answer = questionsDatas.get(0).getAnswer();
                        // id and category_id are final locals so the click handlers below can
                        // capture them.
                        id = questionsDatas.get(0).getId();
                        category_id = questionsDatas.get(0).getCategory_id();
                        holder.id_tv_ad_title_mcsqa.setText(title);
                        // Tapping the title and tapping share both open AnswerDetailActivity with
                        // the same extras. The "title" extra is the name returned by
                        // SharedPreferencesUtil.getMechanismsName, not the question title.
                        holder.id_tv_ad_title_mcsqa.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, AnswerDetailActivity.class);
                                intent.putExtra("title", SharedPreferencesUtil.getMechanismsName(mContext));
                                intent.putExtra("id", id);
                                intent.putExtra("category_id", category_id);
                                mContext.startActivity(intent);
                            }
                        });
                        holder.id_tv_answer_share.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, AnswerDetailActivity.class);
                                intent.putExtra("title", SharedPreferencesUtil.getMechanismsName(mContext));
                                intent.putExtra("id", id);
                                intent.putExtra("category_id", category_id);
                                mContext.startActivity(intent);
                            }
                        });
                        // Renders the answer HTML inside this row's WebView.
                        initWebView(holder.id_wv_answer_details_mcsqa, answer);
                        // The activity fills this row's recommendation list and its container,
                        // using the answer's category_id and id.
                        if (mContext instanceof MyCustomerServiceActivity){
                            ((MyCustomerServiceActivity) mContext).initRecommendationProblem(holder
                                    .id_mlv_recommendation_problem_mcsqa, holder
                                    .id_ll_recommendation_problem_mcsqa, category_id, id);
                        }
                    }
                } else {
                    holder.id_rv_answer_mcsqa.setVisibility(View.GONE);
                }
                break;
            case 1:
                // Type "1" shows only the problem section, with the row title as its text.
                holder.id_ll_no_resultr_mcsqa.setVisibility(View.GONE);
                holder.id_ll_problem_mcsqa.setVisibility(View.VISIBLE);
                holder.id_ll_answer_mcsqa.setVisibility(View.GONE);
                holder.id_ll_customer_service_mcsqa.setVisibility(View.GONE);
                holder.id_rl_answer_details.setVisibility(View.GONE);
                holder.id_tv_honorific_useful.setVisibility(View.GONE);
                holder.id_tv_honorific_useless.setVisibility(View.GONE);
                holder.id_tv_problem_mcsqa.setText(title);
                break;
            case 2:
                // Type "2" shows only the no-result section, using the row title as its hint text.
                holder.id_ll_no_resultr_mcsqa.setVisibility(View.VISIBLE);
                holder.id_ll_answer_mcsqa.setVisibility(View.GONE);
                holder.id_ll_problem_mcsqa.setVisibility(View.GONE);
                holder.id_rl_answer_details.setVisibility(View.GONE);
                holder.id_tv_honorific_useful.setVisibility(View.GONE);
                holder.id_tv_honorific_useless.setVisibility(View.GONE);
                holder.id_ll_customer_service_mcsqa.setVisibility(View.GONE);
                holder.id_tv_no_resultr_hint_mcsqa.setText(title);
                break;
            case 3:
                // Type "3" shows only the contact card.
                holder.id_ll_no_resultr_mcsqa.setVisibility(View.GONE);
                holder.id_ll_answer_mcsqa.setVisibility(View.GONE);
                holder.id_ll_problem_mcsqa.setVisibility(View.GONE);
                holder.id_rl_answer_details.setVisibility(View.GONE);
                holder.id_tv_honorific_useful.setVisibility(View.GONE);
                holder.id_tv_honorific_useless.setVisibility(View.GONE);
                holder.id_ll_customer_service_mcsqa.setVisibility(View.VISIBLE);
                String qrcode = mDatas.get(position).getWechat_qrcode();
                String wechat_number = mDatas.get(position).getWechat_number();
                String tel = mDatas.get(position).getTel();
                // The WeChat number is shown inside a tap-to-copy prompt; the copy itself happens
                // in the click handler below.
                holder.id_tv_wechat_number_mcs_qa.setText("（点击复制：" + wechat_number + "）");
                // An empty or null phone hides the phone line entirely rather than showing a bare
                // label.
                if (TextUtils.isEmpty(tel)) {
                    holder.id_tv_tel_mcs_qa.setVisibility(View.GONE);
                } else {
                    holder.id_tv_tel_mcs_qa.setVisibility(View.VISIBLE);
                    holder.id_tv_tel_mcs_qa.setText("电话：" + tel);
                }
                // DiskCacheStrategy.NONE keeps the QR image out of Glide's disk cache, so each
                // bind loads it from its source again.
                Glide.with(mContext).load(qrcode).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy
                        .NONE)).into(holder.id_iv_wechat_qrcode_mcs_qa);
                break;
            case 4:
                // Types "4" and "5" each show exactly one of the two honorific text views and hide
                // every other section.
                holder.id_tv_honorific_useful.setVisibility(View.VISIBLE);
                holder.id_tv_honorific_useless.setVisibility(View.GONE);
                holder.id_ll_no_resultr_mcsqa.setVisibility(View.GONE);
                holder.id_ll_answer_mcsqa.setVisibility(View.GONE);
                holder.id_ll_problem_mcsqa.setVisibility(View.GONE);
                holder.id_rl_answer_details.setVisibility(View.GONE);
                holder.id_ll_customer_service_mcsqa.setVisibility(View.GONE);
                break;
            case 5:
                holder.id_tv_honorific_useless.setVisibility(View.VISIBLE);
                holder.id_tv_honorific_useful.setVisibility(View.GONE);
                holder.id_ll_no_resultr_mcsqa.setVisibility(View.GONE);
                holder.id_ll_answer_mcsqa.setVisibility(View.GONE);
                holder.id_ll_problem_mcsqa.setVisibility(View.GONE);
                holder.id_rl_answer_details.setVisibility(View.GONE);
                holder.id_ll_customer_service_mcsqa.setVisibility(View.GONE);
                break;
        }
        // The handlers below are attached on every bind whatever the row type. Each one replaces
        // the handler a recycled view had before, and views hidden for the current type cannot
        // receive taps.
        holder.id_tv_customer_service_mcsqa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext instanceof MyCustomerServiceActivity){
                    ((MyCustomerServiceActivity) mContext).initCustomerService();
                }
            }
        });
        holder.id_tv_answer_customer_service_mcsqa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext instanceof MyCustomerServiceActivity){
                    ((MyCustomerServiceActivity) mContext).initCustomerService();
                }
            }
        });
        holder.id_tv_tel_mcs_qa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the phone from the position captured at bind time. ACTION_DIAL only opens
                // the dialer with the number filled in; it does not place the call.
                String tel = mDatas.get(position).getTel();
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + tel);
                intent.setData(data);
                mContext.startActivity(intent);
            }
        });
        holder.id_tv_wechat_number_mcs_qa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String wechatNumber = mDatas.get(position).getWechat_number();
                // requireNonNull turns a missing clipboard service into a NullPointerException
                // before the copy. The toast confirming the copy is shown in the
                // toast_color_correct colour.
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", wechatNumber);
                Objects.requireNonNull(cmb).setPrimaryClip(mClipData);
                ToastUtil.showCustomToast(mContext, "已复制到剪切版", mContext.getResources().getColor(R
                        .color.toast_color_correct));
            }
        });
        holder.id_iv_custom_useful.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A vote counts only while both icons still show their gray drawables, compared by
                // ConstantState. After either icon turns blue, both taps do nothing, so the user
                // gets one vote per bound view. Binding an answer row resets both icons to gray.
                if (holder.id_iv_custom_useful.getDrawable().getConstantState() == mContext.getResources()
                        .getDrawable(R.mipmap.customer_useful_gray).getConstantState() &&
                        holder.id_iv_custom_useless.getDrawable().getConstantState() == mContext
                                .getResources().getDrawable(R.mipmap.customer_useless_gray).getConstantState()) {
                    // The useful icon turns blue before the activity is told, so a second tap on
                    // either icon fails the gray check.
                    holder.id_iv_custom_useful.setImageResource(R.mipmap.customer_useful_blue);
                    if (mContext instanceof MyCustomerServiceActivity){
                        ((MyCustomerServiceActivity) mContext).initUseful();
                    }
                }
            }
        });

        holder.id_iv_custom_useless.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the useful handler: the useless vote counts only while both icons are
                // still gray.
                if (holder.id_iv_custom_useless.getDrawable().getConstantState() == mContext.getResources()
                        .getDrawable(R.mipmap.customer_useless_gray).getConstantState() &&
                        holder.id_iv_custom_useful.getDrawable().getConstantState() == mContext.getResources()
                                .getDrawable(R.mipmap.customer_useful_gray).getConstantState()) {
                    holder.id_iv_custom_useless.setImageResource(R.mipmap.customer_useless_blue);
                    if (mContext instanceof MyCustomerServiceActivity){
                        ((MyCustomerServiceActivity) mContext).initUseless();
                    }
                }
            }
        });

        // A long press passes the QR ImageView to the activity. Returning false reports the long
        // press as not consumed.
        holder.id_iv_wechat_qrcode_mcs_qa.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mContext instanceof MyCustomerServiceActivity){
                    ((MyCustomerServiceActivity) mContext).initWeChatQrCode(holder.id_iv_wechat_qrcode_mcs_qa);
                }
                return false;
            }
        });

        // The row click reports getLayoutPosition at tap time, not the position from bind time, so
        // insertions made since then are reflected.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, layoutPosition);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Counts the shared list live, so callers must notify the adapter after changing it.
        return mDatas.size();
    }


    /**
     * Configures the WebView for answer HTML: JavaScript and DOM storage are on, and images load
     * automatically. The answer fragment is wrapped in a style block that caps img and video width
     * at 100% with auto height and zeroes the body's side margins, so wide media scales to the row
     * width.
     */
    public void initWebView(WebView mDetailWebView, String answer) {
        mDetailWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mDetailWebView.getSettings().setJavaScriptEnabled(true);
        mDetailWebView.getSettings().setLoadWithOverviewMode(true);
        mDetailWebView.getSettings().setAppCacheEnabled(true);
        mDetailWebView.getSettings().setDomStorageEnabled(true);
        mDetailWebView.getSettings().setLoadsImagesAutomatically(true);
        // setMixedContentMode exists only from API 21 (LOLLIPOP), so older devices skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mDetailWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mDetailWebView.loadDataWithBaseURL(null, "<html><header><style type=\"text/css\"> img{max-width: 100% !important;  " +
                "height: auto !important;}video{max-width: 100% !important;  " +
                "height: auto !important;}body {margin-right:0px;margin-left:0px;}</style>" +
                "</header>" +
                answer + "</body></html>", "text/html", "utf-8", null);
    }
}
