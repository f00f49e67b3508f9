/*
 * Binds shopping-cart lines in a RecyclerView list and passes user actions on them to a
 * ShoppingCartFragment. ShoppingCartHolder.setData reads one ShoppingCart and decides which status
 * panels to show and which of the base, activity and VIP prices to display. It also attaches
 * listeners for selecting, deleting, changing the quantity and reselecting a specification; each
 * listener acts only when the holder's fragment is a ShoppingCartFragment. Reselecting first tells
 * the fragment which cart line is being edited. It then fetches the goods' details from the
 * server, builds the specification groups, rates each value's stock against the sku list through
 * setSpecifications and isSpeData, and opens a ShoppingMallSpecificationsDialog. Tapping the row
 * itself opens the goods' details screen.
 */
package com.galvotia.view.find.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.https.RequestPath;
import com.galvotia.model.MyBaseSubscriber;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.ShoppingMallSpecificationsDialog;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.ShoppingCartFragment;
import com.galvotia.view.find.ShoppingMallDetailsActivity;
import com.galvotia.view.find.bean.ShoppingCart;
import com.galvotia.view.find.bean.ShoppingMallSpecifications;
import com.galvotia.view.find.bean.Specifications;
import com.galvotia.view.find.bean.SpecificationsDetails;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the Activity and Fragment it was built with and hands both to every holder it creates, so
 * all rows report to the same fragment.
 */
public class ShoppingCartFragmentAdapter extends RecyclerAdapter<ShoppingCart> {
	private Activity mContext;
	private Fragment mFragment;
	public ShoppingCartFragmentAdapter(Activity context, Fragment mFragment) {
		super(context);
		mContext=context;
		this.mFragment=mFragment;
	}

	@Override
	public BaseViewHolder<ShoppingCart> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
		// viewType is ignored; every row uses the same holder and the item_shopping_cart layout.
		return new ShoppingCartHolder(parent,mContext,mFragment);
	}

	public static class ShoppingCartHolder extends BaseViewHolder<ShoppingCart> {

		Context mContext;

		ImageView id_iv_selected_sc,id_iv_unchecked_sc,id_iv_cover_sc;

		TextView id_tv_title_sc,id_tv_specifications_hint_sc,id_tv_promotion_hint_sc;

		FrameLayout id_fl_del_sc,id_fl_specifications_hint_sc,id_fl_check_box_sc;

		TextView id_tv_price_sc, id_tv_vip_price_sc,id_tv_vip_alias_sc,id_tv_normal_price_sc1;

		FrameLayout id_fl_price_or_num_sc;

		LinearLayout id_ll_normal_price_sc,id_ll_vip_price_sc;

		TextView id_tv_shopping_jian_sc,id_tv_shopping_jia_sc,id_tv_shopping_num_sc;

		FrameLayout id_fl_out_of_stock_sc;

		TextView id_tv_reselect_sc;

		TextView id_tv_off_the_shelf_sc;

		View id_iv_sc_cover_bg_sc;

		/**
		 * Checked with instanceof in each listener, so any other Fragment type makes those taps do
		 * nothing.
		 */
		Fragment mFragment;

		ShoppingCartHolder(ViewGroup parent,Activity context,Fragment mFragment) {
			super(parent, R.layout.item_shopping_cart);
			mContext=context;
			this.mFragment=mFragment;
		}

		@Override
		public void onInitializeView() {
			// Every view field that setData reads is assigned here.
			super.onInitializeView();
			id_fl_check_box_sc = (FrameLayout) findViewById(R.id.id_fl_check_box_sc);
			id_iv_unchecked_sc = (ImageView) findViewById(R.id.id_iv_unchecked_sc);
			id_iv_selected_sc = (ImageView) findViewById(R.id.id_iv_selected_sc);
			id_iv_cover_sc = (ImageView) findViewById(R.id.id_iv_cover_sc);
			id_tv_title_sc = (TextView) findViewById(R.id.id_tv_title_sc);

			id_fl_specifications_hint_sc = (FrameLayout) findViewById(R.id.id_fl_specifications_hint_sc);
			id_tv_specifications_hint_sc = (TextView) findViewById(R.id.id_tv_specifications_hint_sc);
			id_tv_promotion_hint_sc = (TextView) findViewById(R.id.id_tv_promotion_hint_sc);
			id_fl_del_sc = (FrameLayout) findViewById(R.id.id_fl_del_sc);

			id_fl_price_or_num_sc = (FrameLayout) findViewById(R.id.id_fl_price_or_num_sc);
			id_ll_normal_price_sc = (LinearLayout) findViewById(R.id.id_ll_normal_price_sc);
			id_tv_price_sc = (TextView) findViewById(R.id.id_tv_price_sc);
			id_ll_vip_price_sc = (LinearLayout) findViewById(R.id.id_ll_vip_price_sc);
			id_tv_vip_price_sc = (TextView) findViewById(R.id.id_tv_vip_price_sc);
			id_tv_shopping_jian_sc = (TextView) findViewById(R.id.id_tv_shopping_jian_sc);
			id_tv_shopping_num_sc = (TextView) findViewById(R.id.id_tv_shopping_num_sc);
			id_tv_shopping_jia_sc = (TextView) findViewById(R.id.id_tv_shopping_jia_sc);

			id_fl_out_of_stock_sc = (FrameLayout) findViewById(R.id.id_fl_out_of_stock_sc);
			id_tv_reselect_sc = (TextView) findViewById(R.id.id_tv_reselect_sc);

			id_tv_off_the_shelf_sc = (TextView) findViewById(R.id.id_tv_off_the_shelf_sc);
			id_iv_sc_cover_bg_sc = findViewById(R.id.id_iv_sc_cover_bg_sc);
			id_tv_normal_price_sc1 = (TextView) findViewById(R.id.id_tv_normal_price_sc1);
			id_tv_vip_alias_sc = (TextView) findViewById(R.id.id_tv_vip_alias_sc);
		}

		@Override
		public void setData(ShoppingCart data) {
			super.setData(data);

			String title = data.getTitle();
			String cover = data.getCover();
			String num = data.getNum();
			int select_type = data.getSelect_type();
			int type = data.getType();
			int status = data.getStatus();
			int del_status = data.getDel_status();
			int stock = data.getStock();
			int is_activity = data.getIs_activity();
			int is_vip = data.getIs_vip();
			int is_mechanism_vip = data.getIs_mechanism_vip();
			String vip_alias = data.getVip_alias();

			String sub1 = data.getSub1();
			String sub2 = data.getSub2();

			String activity_end_time = data.getActivity_end_time();

			// The three price strings are parsed before any view is changed, so a price that is
			// not a number throws before the row is touched. All price comparisons below use these
			// floats, not the strings.
			float price = Float.parseFloat(data.getPrice());
			float activity_price = Float.parseFloat(data.getActivity_price());
			float vip_price = Float.parseFloat(data.getVip_price());

			// A zero in any one of type, status or del_status marks the goods off the shelf. Then
			// only the off-shelf label and the grey cover overlay are shown, the quantity listeners
			// are not rebound and the checkbox listener is cleared.
			id_fl_check_box_sc.setOnClickListener(null);
			if (type == 0 || status == 0 || del_status == 0){//此商品已下架
				id_tv_off_the_shelf_sc.setVisibility(View.VISIBLE);
				id_fl_out_of_stock_sc.setVisibility(View.GONE);
				id_fl_price_or_num_sc.setVisibility(View.GONE);
				id_tv_promotion_hint_sc.setVisibility(View.GONE);
				id_fl_specifications_hint_sc.setVisibility(View.GONE);

				id_tv_title_sc.setTextColor(mContext.getResources().getColor(R.color.gray999999));

				id_iv_sc_cover_bg_sc.setVisibility(View.VISIBLE);
			}else {
				// The shelf case sets the default visibilities first; the stock and activity
				// checks below then narrow them down.
				id_tv_title_sc.setTextColor(mContext.getResources().getColor(R.color.color_333333));

				id_iv_sc_cover_bg_sc.setVisibility(View.GONE);

				id_tv_off_the_shelf_sc.setVisibility(View.GONE);

				id_fl_out_of_stock_sc.setVisibility(View.VISIBLE);
				id_fl_price_or_num_sc.setVisibility(View.VISIBLE);
				id_tv_promotion_hint_sc.setVisibility(View.VISIBLE);
				id_fl_specifications_hint_sc.setVisibility(View.VISIBLE);

				// With sub1 "Red" and sub2 "L" the hint reads "Red L"; an empty sub2 leaves only
				// sub1.
				if (TextUtils.isEmpty(sub2)) {
					id_tv_specifications_hint_sc.setText(sub1);
				} else {
					id_tv_specifications_hint_sc.setText(sub1 + " " + sub2);
				}

				// With no stock, the price and quantity panel is hidden but the specification hint
				// stays visible, so the user can still pick another specification. The checkbox
				// listener stays cleared because it is bound only in the in-stock branch.
				if (stock == 0) {//此规格暂无库存
					id_fl_out_of_stock_sc.setVisibility(View.VISIBLE);
					id_fl_price_or_num_sc.setVisibility(View.GONE);
					id_tv_promotion_hint_sc.setVisibility(View.GONE);
					id_fl_specifications_hint_sc.setVisibility(View.VISIBLE);
				} else {
					// The quantity text is written only for in-stock rows, and both quantity
					// buttons later parse this text back into an int.
					id_tv_shopping_num_sc.setText(num);

					id_fl_out_of_stock_sc.setVisibility(View.GONE);

					if (is_activity == 0){//非活动中
						id_tv_promotion_hint_sc.setVisibility(View.GONE);

						// Concatenating with "" formats through Float.toString, so 12f shows as
						// "12.0" and 12.5f shows as "12.5".
						if (is_vip == 0){//无会员资格时
							id_ll_vip_price_sc.setVisibility(View.GONE);
							id_ll_normal_price_sc.setVisibility(View.VISIBLE);
							id_tv_normal_price_sc1.setVisibility(View.GONE);
							id_tv_price_sc.setText("" + price);
						}else{//有会员资格时；
							// The base price is shown when it is lower than the VIP price; for
							// example, price 80 and vip_price 90 show 80.0.
							if (price < vip_price){
								id_ll_vip_price_sc.setVisibility(View.GONE);
								id_ll_normal_price_sc.setVisibility(View.VISIBLE);
								id_tv_price_sc.setText("" + price);
								id_tv_normal_price_sc1.setVisibility(View.GONE);
							}else {
								// When vip_price is not above price, the normal price row is
								// hidden in both cases. With is_mechanism_vip 0 the VIP row is
								// hidden as well, so only id_tv_normal_price_sc1 carries a price.
								if (is_mechanism_vip == 0){//当前无机构会员权限
									id_ll_vip_price_sc.setVisibility(View.GONE);
								}else {
									id_ll_vip_price_sc.setVisibility(View.VISIBLE);
								}

								id_ll_normal_price_sc.setVisibility(View.GONE);

								id_tv_vip_price_sc.setText("" + vip_price);
								id_tv_normal_price_sc1.setText("￥" + price);
								id_tv_normal_price_sc1.setVisibility(View.VISIBLE);
							}
						}

					}else {//活动中
						id_tv_promotion_hint_sc.setVisibility(View.VISIBLE);

						id_tv_normal_price_sc1.setVisibility(View.GONE);

						id_tv_promotion_hint_sc.setText("限时促销 " + activity_end_time + " 结束");

						// The lower of price and activity_price is shown, and a tie takes
						// activity_price; for example, price 100 and activity_price 80 show
						// "80.0".
						if (is_vip == 0){//无会员资格
							id_ll_vip_price_sc.setVisibility(View.GONE);
							id_ll_normal_price_sc.setVisibility(View.VISIBLE);
							if (price < activity_price){
								id_tv_price_sc.setText(""+ price);
							}else {
								id_tv_price_sc.setText(""+ activity_price);
							}
						}else {//有会员资格
							// Example with price 100, activity_price 90 and vip_price 85: the VIP
							// price is lower than the activity price and the base price is not
							// below it. With is_mechanism_vip 0 the normal row shows 90.0;
							// otherwise the VIP row shows 85.0.
							if (vip_price < activity_price){
								if (price < vip_price){
									id_ll_vip_price_sc.setVisibility(View.GONE);
									id_ll_normal_price_sc.setVisibility(View.VISIBLE);
									id_tv_price_sc.setText(""+ price);
								}else {
									if (is_mechanism_vip == 0){//当前无机构会员权限
										id_ll_vip_price_sc.setVisibility(View.GONE);
										id_ll_normal_price_sc.setVisibility(View.VISIBLE);
										id_tv_price_sc.setText(""+ (price < activity_price ? price : activity_price));
									}else {
										id_ll_vip_price_sc.setVisibility(View.VISIBLE);
										id_ll_normal_price_sc.setVisibility(View.GONE);
									}
									// The VIP text is written even when its row was just hidden.
									id_tv_vip_price_sc.setText(""+ vip_price);
								}
							}else {
								// When vip_price is not below activity_price, the VIP row is
								// hidden and the normal row shows the lower of price and
								// activity_price.
								id_ll_vip_price_sc.setVisibility(View.GONE);
								id_ll_normal_price_sc.setVisibility(View.VISIBLE);

								if (price < activity_price){
									id_tv_price_sc.setText(""+ price);
								}else {
									id_tv_price_sc.setText(""+ activity_price);
								}
							}
						}
					}

					// The listener flips the two check icons based on which one is visible now,
					// then reports the new state, the adapter position and the cart id to the
					// fragment. Integer.parseInt throws if the id is not numeric.
					id_fl_check_box_sc.setOnClickListener(view -> {
						if(mFragment instanceof ShoppingCartFragment){
							ShoppingCartFragment cartFragment = (ShoppingCartFragment) mFragment;
							if (id_iv_unchecked_sc.getVisibility() == View.VISIBLE) {
								id_iv_selected_sc.setVisibility(View.VISIBLE);
								id_iv_unchecked_sc.setVisibility(View.GONE);
								cartFragment.soppingMore(true,getAdapterPosition(),Integer.parseInt(data.getId()));
							} else {
								id_iv_selected_sc.setVisibility(View.GONE);
								id_iv_unchecked_sc.setVisibility(View.VISIBLE);
								cartFragment.soppingMore(false,getAdapterPosition(),Integer.parseInt(data.getId()));
							}
						}

					});

				}
			}


			// This runs after the status branches, so off-shelf and out-of-stock rows also show
			// select_type. A later rebind shows whatever select_type holds at that time, not the
			// icon state set by a tap.
			if (select_type == 1){
				id_iv_selected_sc.setVisibility(View.VISIBLE);
				id_iv_unchecked_sc.setVisibility(View.GONE);
			}else {
				id_iv_selected_sc.setVisibility(View.GONE);
				id_iv_unchecked_sc.setVisibility(View.VISIBLE);
			}

			// With DiskCacheStrategy.NONE the cover is never written to or read from Glide's disk
			// cache; the placeholder shows until the image loads.
			Glide.with(mContext).load(cover).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
					.placeholder(R.mipmap.placeholder)).into(id_iv_cover_sc);
			id_tv_title_sc.setText(title);
			id_tv_vip_alias_sc.setText(vip_alias);

			// The cart id is wrapped in brackets, so id "42" is sent as "[42]", together with the
			// adapter position and 0.
			id_fl_del_sc.setOnClickListener(view -> {
				if(mFragment instanceof ShoppingCartFragment){
					String id = "[" + data.getId() + "]";
					ShoppingCartFragment cartFragment = (ShoppingCartFragment) mFragment;
					cartFragment.initDelShopping(id,getAdapterPosition(),0);
				}
			});

			//重新选择规格
			id_fl_specifications_hint_sc.setOnClickListener(view -> {
				// The fragment is told which goods and cart line are being edited before the
				// dialog is requested. The row's sub1 and sub2 are passed on so the current
				// specification can be marked in the dialog.
				if(mFragment instanceof ShoppingCartFragment){
					((ShoppingCartFragment)mFragment).setCartDataView(data.getGood_id(),data.getId());
					initShoppingInfo(data.getGood_id(),sub1,sub2,data.getPrice(),data.getIs_mechanism_vip());
				}
			});

			// This listener and the next one are set for every row, including off-shelf and
			// out-of-stock ones. On those rows num is not written, so the parsed text is whatever
			// an earlier bind or the layout left there. The checked flag comes from which check
			// icon is visible.
			id_tv_shopping_jian_sc.setOnClickListener(view -> {
				int num2 = Integer.parseInt(id_tv_shopping_num_sc.getText().toString());

				if(mFragment instanceof ShoppingCartFragment){
					ShoppingCartFragment cartFragment = (ShoppingCartFragment) mFragment;
					boolean checked = false;
					if (id_iv_selected_sc.getVisibility() == View.VISIBLE){
						checked = true;
					}
					cartFragment.shoppingNumMore(id_tv_shopping_num_sc,getAdapterPosition(),checked,num2,data.getStock(),1,data.getId());
				}

			});

			id_tv_shopping_jia_sc.setOnClickListener(view -> {
				int num2 = Integer.parseInt(id_tv_shopping_num_sc.getText().toString());

				if(mFragment instanceof ShoppingCartFragment){
					ShoppingCartFragment cartFragment = (ShoppingCartFragment) mFragment;
					boolean checked = false;
					if (id_iv_selected_sc.getVisibility() == View.VISIBLE){
						checked = true;
					}
					// Passes 0 where the other quantity button passes 1; only that argument tells
					// the fragment which button was tapped.
					cartFragment.shoppingNumMore(id_tv_shopping_num_sc,getAdapterPosition(),checked,num2,data.getStock(), 0, data.getId());
				}

			});
		}

		//点击查看商品详情
		@Override
		public void onItemViewClick(ShoppingCart data) {
			super.onItemViewClick(data);
			
			Intent intent = new Intent(mContext, ShoppingMallDetailsActivity.class);
			intent.putExtra("shopping_id", data.getGood_id());
			mContext.startActivity(intent);
		}

		//加载商品详情并弹出规格选择框
		private void initShoppingInfo(String shopping_id,String str1,String str2,String price,int is_mechanism_vip){
			if (NetStatusUtil.getStatus(mContext) == false) {
				return ;
			}
			HashMap params = new HashMap<>();
			Novate novate = new Novate.Builder(mContext)
					.baseUrl(RequestPath.SERVER_PATH_I)
					.addHeader(AppUtils.getHeader(mContext))
					.addCache(false)//OkCache 缓存
					.addLog(false)//OkLogInterceptor
					.build();
			novate.get("/api/api/good/info/"+SharedPreferencesUtil.getMechanismId(mContext)+"/"+shopping_id, params, new MyBaseSubscriber<ResponseBody>(mContext) {
				@Override
				public void onError(com.tamic.novate.Throwable e) {
					// Only the error code is logged; no dialog is shown and the user gets no
					// message from here.
					LogUtils.e("LIJIE","onError－－－"+e.getCode());
				}

				@Override
				public void onNext(ResponseBody responseBody) {
					try {
						// new String(byte[]) decodes with the platform default charset.
						String json = new String(responseBody.bytes());
						LogUtils.e("LIJIE"," 商品详情－－－" + json);
						JSONObject jsonObject = new JSONObject(json);
						// getJSONObject and getString throw when "data", "vip_alias", "min_price",
						// "max_price" or "sku" is missing. The catch below handles that, so no
						// dialog is shown. "spu" and "banner" are read with optJSONArray and may
						// be absent.
						JSONObject jsonObject1 =jsonObject.getJSONObject("data");

						String alias = jsonObject1.getString("vip_alias");

						String min_price = jsonObject1.getString("min_price");
						String max_price = jsonObject1.getString("max_price");

						// sku is kept as raw JSON text and parsed again by setSpecifications for
						// every specification value.
						String sku = jsonObject1.getString("sku");
						List<ShoppingMallSpecifications> shoppingMallSpecificationsList = new ArrayList<>();
						JSONArray jsonArray1 = jsonObject1.optJSONArray("spu");
						if (jsonArray1 != null && jsonArray1.length() > 0){
							for (int i = 0;i < jsonArray1.length();i++){
								JSONObject jsonObject2 = jsonArray1.getJSONObject(i);
								ShoppingMallSpecifications shoppingMallSpecifications = new ShoppingMallSpecifications();
								shoppingMallSpecifications.setName(jsonObject2.getString("name"));
								// Each string in a group's "sub" array becomes one Specifications
								// entry. A group without sub values is still added, but no list is
								// set on it.
								JSONArray array = jsonObject2.optJSONArray("sub");
								if (array != null && array.length() > 0){
									List<Specifications> list = new ArrayList<>();
									Specifications specifications;
									for (int j = 0;j<array.length();j++){
										LogUtils.e("LIJIE","----"+array.getString(j));
										specifications = new Specifications();
										specifications.setTitle(array.getString(j));

										// Matching against both sub1 and sub2 means a value equal
										// to either cart level is marked 3, whichever group it
										// sits in.
										if (!TextUtils.isEmpty(str2) && str2.equals(array.getString(j))){// 二级规格不为空，且与传过来的数据相等
											specifications.setType(3);//type为3说明这条规格是我们当前购物车里面的数据
										}
										if (!TextUtils.isEmpty(str1) && str1.equals(array.getString(j))){// 一级规格不为空，且与传过来的数据相等
											specifications.setType(3);//type为3说明这条规格是我们当前购物车里面的数据
										}

										list.add(specifications);
										shoppingMallSpecifications.setSpecificationsData(list);

										// Called after the type 3 mark, because setSpecifications
										// keeps 3 only when the value has stock.
										setSpecifications(specifications,sku);
									}
								}
								shoppingMallSpecificationsList.add(shoppingMallSpecifications);
							}
						}

						List<String> imgs = new ArrayList<>();//轮播图
						JSONArray jsonArray2 = jsonObject1.optJSONArray("banner");
						if (jsonArray2 != null){
							for (int i =0;i<jsonArray2.length();i++){
								imgs.add(jsonArray2.getString(i));
							}
						}

						// An empty alias from the server falls back to "会员" before it reaches the
						// dialog.
						if (TextUtils.isEmpty(alias)){
							alias = "会员";
						}

						// A missing or empty "banner" passes "" as the image. The cart line's
						// price is passed twice, for both the minimum and maximum price, while
						// min_price and max_price are read but not used.
						ShoppingMallSpecificationsDialog dialog = new ShoppingMallSpecificationsDialog(true,ShoppingCartHolder.this.mContext,
								AppUtils.deepCopy(shoppingMallSpecificationsList),imgs.isEmpty() ? "" : imgs.get(0),price,price,is_mechanism_vip,alias);
						// Opened with direct purchase off, and it can be dismissed with back or by
						// tapping outside.
						dialog.setIsDirectPurchase(false);
						dialog.builder();
						dialog.setCancelable(true);
						dialog.setCanceledOnTouchOutside(true);
						dialog.show();
					} catch (JSONException | IOException e) {
						e.printStackTrace();
					}
				}
			});
		}

		/**
		 * Scans every sku entry for the given value and collects the entries that contain it,
		 * summing their stock. Example: with sku entries Red/L with stock 5 and Red/M with stock
		 * 0, "Red" gets details L and M, all_stock 5 and type 2, while "M" gets detail Red and
		 * type 1. A JSONException part way through leaves this value without stock, type or
		 * details.
		 */
		private void setSpecifications(Specifications specifications,String detailsData){
			try {
				String title = specifications.getTitle();
				JSONArray jsonArray = new JSONArray(detailsData);
				// An empty sku array leaves the value's type, stock and details as they were.
				if (jsonArray.length() > 0){
					List<SpecificationsDetails> specificationsDetailsList = new ArrayList<>();
					int all_stock = 0;//商品的总库存
					for (int i =0;i<jsonArray.length();i++){
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						JSONArray jsonArray1 = new JSONArray(jsonObject.getString("spu"));

						String str = isSpeData(title,jsonArray1);

						// For a one-level sku, isSpeData returns that entry's only sub whatever
						// the title is, so the equality check is what filters the matches.
						if (jsonArray1.length() == 1){//如果集合中的长度为一的时候，那么说明我们这个商品只有一级规格；
							if (str.equals(title)){//一级规格能在sku中匹配到我们本地的数据，可以说明这个商品只有一级规格
								all_stock += jsonObject.getInt("stock");
								SpecificationsDetails specificationsDetails = new SpecificationsDetails();
								specificationsDetails.setSecond_level_name(str);
								specificationsDetails.setId(jsonObject.getString("id"));
								specificationsDetails.setStock(jsonObject.getInt("stock"));
								specificationsDetails.setPrice(jsonObject.getString("price"));
								specificationsDetails.setVip_price(jsonObject.getString("vip_price"));
								specificationsDetails.setActivity_price(jsonObject.getString("activity_price"));
								specificationsDetails.setActivity_start_time(jsonObject.getString("activity_start_time"));
								specificationsDetails.setActivity_end_time(jsonObject.getString("activity_end_time"));
								specificationsDetails.setIs_activity(jsonObject.getInt("is_activity"));
								specificationsDetails.setIs_vip(jsonObject.getInt("is_vip"));
								specificationsDetails.setImg(jsonObject.getString("img"));
								specificationsDetailsList.add(specificationsDetails);
							}

						}else {//否则的说明商品集合的长度不为一，那么我们又分为两种情况
							// For two-level entries, a non-empty result means the title matched
							// one level, and the stored name is the other level. Entries with more
							// than two levels always get "" and are skipped.
							if (!TextUtils.isEmpty(str)){//① 两级规格（字符串不为空，说明当前这个字符串是我们二级规格的标志，
								//那么我们再用二级的标志取到一级规格的标志，如果一级规格标志取不到，那么一级规格输入出为空串）
								all_stock += jsonObject.getInt("stock");
								SpecificationsDetails specificationsDetails = new SpecificationsDetails();
								specificationsDetails.setSecond_level_name(str);
								specificationsDetails.setId(jsonObject.getString("id"));
								specificationsDetails.setStock(jsonObject.getInt("stock"));
								specificationsDetails.setPrice(jsonObject.getString("price"));
								specificationsDetails.setVip_price(jsonObject.getString("vip_price"));
								specificationsDetails.setActivity_price(jsonObject.getString("activity_price"));
								specificationsDetails.setActivity_start_time(jsonObject.getString("activity_start_time"));
								specificationsDetails.setActivity_end_time(jsonObject.getString("activity_end_time"));
								specificationsDetails.setIs_activity(jsonObject.getInt("is_activity"));
								specificationsDetails.setIs_vip(jsonObject.getInt("is_vip"));
								specificationsDetails.setImg(jsonObject.getString("img"));
								specificationsDetailsList.add(specificationsDetails);
							}
						}
					}
					// No stock gives type 1 even for a value marked 3. A value with stock keeps 3
					// if it was marked, and gets 2 otherwise.
					if (all_stock == 0){
						specifications.setType(1);
					}else if (specifications.getType() == 3){//判断，如果特殊参数为3，那么说明本条数据为购物车中的数据，那么我们为他单独设置一种特殊类型
					}else {
						specifications.setType(2);
					}
					specifications.setAll_stock(all_stock);
					specifications.setDetails(specificationsDetailsList);
				}

			}catch (JSONException e) {
				e.printStackTrace();
			}
		}

		/**
		 * For one entry, returns its sub. For two entries, returns the sub of the entry that is
		 * not equal to str. With [Red, L] and str "L", index 1 matches and "Red" is returned; with
		 * str "Red", index 0 matches and "L" is returned. Any other length, no match or a JSON
		 * error gives "".
		 */
		private String isSpeData(String str,JSONArray detailsData){
			try {
				if (detailsData.length()>0){
					if (detailsData.length() == 1){
						return detailsData.getJSONObject(0).getString("sub");//说明当前的字符串为一级规格
					}else if (detailsData.length() == 2){
						for (int j = 0;j<detailsData.length();j++){
							if (str.equals(detailsData.getJSONObject(j).getString("sub"))){//如果我们本地的数据能直接在SKU中匹配到的话，
								// 说明当前字符串为二级规格
								if (j == 0){//如果当前位置为零的话，说明一级规格在当前集合的第二位
									return detailsData.getJSONObject(1).getString("sub");//返回一级规格
								}else {
									return detailsData.getJSONObject(0).getString("sub");//否则，为1的时候，那么这个时候，
									//一级规格在集合的第一位，返回一级规格
								}
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return "";
		}
	}
}
