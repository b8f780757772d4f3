/*
 * Collects a new delivery address and submits it to the server. On creation the views are bound,
 * listeners are attached, and a three-level province, city and district table is built from a
 * bundled JSON asset. The region picker reads those three parallel lists by the same indices.
 * Saving checks the four fields in order and stops with a toast at the first empty one; otherwise
 * it sends an encrypted JSON body. When the launching intent sets isRelieve, a guide popup appears
 * under the detail field one second after each resume.
 */
package com.kx.taojin.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.commonlibrary.views.ToggleEnableButton;
import com.app.commonlibrary.views.toast.ToastHelper;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.google.gson.Gson;
import com.kx.taojin.R;
import com.kx.taojin.base.BaseActivity;
import com.kx.taojin.entity.AddedAddressBean;
import com.kx.taojin.entity.JsonBean;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.request.AssetReader;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.views.PopupDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddedAddressActivity extends BaseActivity
{
	@BindView(R.id.et_name)
	EditText et_name;
	@BindView(R.id.et_phone_number)
	EditText et_phone_number;
	@BindView(R.id.tv_address)
	EditText tv_address;
	@BindView(R.id.et_content)
	EditText et_content;
	@BindView(R.id.img_recharge)
	ToggleEnableButton img_recharge;
	@BindView(R.id.bt_set_address)
	TextView bt_set_address;
	/**
	 * The outer index of provinces, cities and areas is the same province position.
	 * parseAddressData fills all three in step, and the picker's index lookups depend on that
	 * alignment.
	 */
	private ArrayList<JsonBean> provinces = new ArrayList<>();//省
	/**
	 * cities.get(p).get(c) is the name of city c in province p.
	 */
	private ArrayList<ArrayList<String>> cities = new ArrayList<>();//市
	/**
	 * areas.get(p).get(c) holds that city's districts. A city with no districts gets a single
	 * empty string, so no third-level list is empty.
	 */
	private ArrayList<ArrayList<ArrayList<String>>> areas = new ArrayList<>();//地区
	/**
	 * City name from the last picker selection, sent as its own field on save; it stays empty
	 * until a selection is made.
	 */
	private String city = "";
	/**
	 * Read from the isRelieve extra on each resume; true schedules the guide popup.
	 */
	private boolean relieveMode = false;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_added_address);
		// Binding has to come before setListener, which dereferences the bound fields.
		ButterKnife.bind(this);
		setListener();
		// Builds the picker data once, synchronously, before the user can open the picker.
		parseAddressData();
	}

	private void setListener()
	{
		// Registers the phone field with the button using a pattern for a 1 followed by ten more
		// digits; for example, 12345678901 fits the pattern, while a number starting with 2 does
		// not.
		img_recharge.addRule(et_phone_number, "^1\\d{10}");
		bt_set_address.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				showCityPicker();
			}
		});
		img_recharge.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				saveAddress();
			}
		});
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Read on every resume rather than once in onCreate, so the popup is scheduled again each
		// time the screen returns to the foreground.
		relieveMode = getIntent().getExtras().getBoolean("isRelieve");
		if (relieveMode)
		{
			// The Handler is created on the UI thread here, so the popup is shown from that thread
			// after 1000 ms.
			new Handler().postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					showGuidePopup(AddedAddressActivity.this, et_content);
				}
			}, 1000);
		}
	}

	private void showGuidePopup(final Context context, final View view)
	{
		final View contentView = LayoutInflater.from(context).inflate(R.layout.pop_the_fourth_step_guide, null);
		// Full-width, wrap-height popup without a dimmed background; a touch outside it dismisses
		// it.
		PopupDialog popupDialog = new PopupDialog.Builder(context).setView(contentView).size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).setFocusable(true).enableBackgroundDark(false).setOutsideTouchable(true).setDismissOnOutsideTouch(true).create();

		// Measuring with two 0 (unspecified) specs gives the content its natural size before the
		// popup is shown.
		contentView.measure(0, 0);
		popupDialog.showAsDropDown(view);
	}

	private void saveAddress()
	{
		JSONObject jsonObject = new JSONObject();
		try
		{
			String name = et_name.getText().toString().trim();
			String phone = et_phone_number.getText().toString().trim();
			String address = tv_address.getText().toString().trim();
			String content = et_content.getText().toString().trim();
			// Checks run in the order name, phone, region, detail. Only the first empty field is
			// reported, and no request is sent.
			if (name == null || "".equals(name))
			{
				ToastHelper.showMessage("请输入收货人姓名");
			} else if (phone == null || "".equals(phone))
			{
				ToastHelper.showMessage("请输入收货人手机号码");
			} else if (address == null || "".equals(address))
			{
				ToastHelper.showMessage("请选择收货区域");
			} else if (content == null || "".equals(content))
			{
				ToastHelper.showMessage("请输入详细地址");
			} else
			{
				// region carries the full picker text with its two-space separators, while city
				// carries only the city part of it.
				jsonObject.put("receivingName", name);
				jsonObject.put("receivingMobile", phone);
				jsonObject.put("region", address);////收货区域
				jsonObject.put("receivingAddress", content);
				jsonObject.put("city", city);
				// The JSON body is encrypted by RequestEncryptor before posting, and the
				// RxSchedulers transformer decides which threads the callbacks run on.
				RetrofitClient.getInstance().getApiService().insertAddress(RequestEncryptor.encryptBody(jsonObject.toString())).compose(RxSchedulers.applySchedulers()).subscribeWith(new ApiSubscriber<AddedAddressBean>()
				{
					@Override
					public void onSuccess(AddedAddressBean addedAddressBean)
					{
						if (addedAddressBean != null && "".equals(addedAddressBean))
						{
							ToastHelper.showMessage(addedAddressBean.toString());
						} else
						{
							finish();
						}
					}

					@Override
					public void onFailure(int code, String msg)
					{
						// Server or network errors are shown as their message text, and the screen
						// stays open so the user can submit again.
						ToastHelper.showMessage(msg);
					}
				});
			}
		} catch (Exception e)
		{
			// A JSONException from put lands here and is only logged; in that case no request is
			// made.
			e.printStackTrace();
		}
	}

	private void showCityPicker()
	{
		OnOptionsSelectListener listener = new OnOptionsSelectListener()
		{
			@Override
			public void onOptionsSelect(int options1, int options2, int options3, View v)
			{
				// The indices come from the three picker columns. For example, the selection
				// (0,1,2) gives province 0's name, then its second city, then that city's third
				// district, joined by two spaces.
				String tx = provinces.get(options1).getPickerViewText() + "  "
						+ cities.get(options1).get(options2) + "  "
						+ areas.get(options1).get(options2).get(options3);
				tv_address.setText(tx);
				// Switches the field to dark text #151519 once a value has been chosen.
				tv_address.setTextColor(Color.parseColor("#151519"));
				// Keeps only the city name for the separate city field of the save request.
				city = cities.get(options1).get(options2);
			}
		};

		//条件选择器
		com.bigkoo.pickerview.view.OptionsPickerView pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(AddedAddressActivity.this, listener)
				.setTitleText("城市选择")
				.setDividerColor(Color.BLACK)
				.setTextColorCenter(Color.BLACK)
				.setContentTextSize(20)
				.build();
		// Must be given the aligned lists from parseAddressData; an empty province list from a
		// failed parse gives an empty picker.
		pvOptions.setPicker(provinces, cities, areas);
		pvOptions.show();
	}

	private void parseAddressData()
	{
		AssetReader assetReader = new AssetReader();
		// Reads province.json from the app's assets as one string.
		String address = assetReader.readAsset(this, "province.json");
		provinces = parseJsonBeans(address);
		for (int i = 0; i < provinces.size(); i++)
		{
			ArrayList<String> cityList = new ArrayList<>();
			ArrayList<ArrayList<String>> provinceAreaList = new ArrayList<>();

			for (int c = 0; c < provinces.get(i).getCityList().size(); c++)
			{
				cityList.add(provinces.get(i).getCityList().get(c).getName());
				ArrayList<String> cityAreaList = new ArrayList<>();
				// A null or empty district list becomes one blank entry, so every city still has a
				// third-column list.
				if (provinces.get(i).getCityList().get(c).getArea() == null
						|| provinces.get(i).getCityList().get(c).getArea().size() == 0)
				{
					cityAreaList.add("");
				} else
				{
					cityAreaList.addAll(provinces.get(i).getCityList().get(c).getArea());
				}
				provinceAreaList.add(cityAreaList);
			}
			cities.add(cityList);
			areas.add(provinceAreaList);
		}
	}


	/**
	 * Walks the JSON array and converts each element to a JsonBean with Gson. Any failure is
	 * logged and the beans parsed so far are returned, so bad input yields a partial or empty list
	 * instead of an exception.
	 */
	public ArrayList<JsonBean> parseJsonBeans(String jsonFileds)
	{
		ArrayList<JsonBean> jsonBeans = new ArrayList<>();
		try
		{
			JSONArray jsonArray = new JSONArray(jsonFileds);
			Gson gson = new Gson();
			for (int i = 0; i < jsonArray.length(); i++)
			{
				jsonBeans.add(gson.fromJson(jsonArray.optJSONObject(i).toString(), JsonBean.class));
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return jsonBeans;
	}

}
