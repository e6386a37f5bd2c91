/*
 * Shows a map of companies near the device and the first jobs of each company. The first location
 * fix centres the map, stops locating and calls getMarker, which posts the page number and
 * coordinates; the reply reaches messageHandler as message 1, which redraws one marker per company
 * with its CompanyBean attached. A marker tap fills detailBundle and the name and coordinate
 * fields, then posts for that company's jobs, and message 2 fills the shared popup and shows it at
 * that marker. Tapping the popup opens NearDetailActivity, and the two buttons move the page up or
 * down.
 */
package com.rensatix.newperson.activity.near;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.rensatix.newperson.R;
import com.rensatix.newperson.common.Resource;
import com.rensatix.newperson.common.SharedPreferenceHelper;
import com.rensatix.newperson.common.Utils;
import com.rensatix.newperson.model.BaseJson_bean;
import com.rensatix.newperson.model.CompanyBean;
import com.rensatix.newperson.model.Job_Bean;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class NearCompanyActivity extends FinalActivity implements View.OnClickListener{
	
	MapView mMapView =null;
	BaiduMap mBaiduMap;
	LocationClient locationClient;//定位对象
	private  double jingdu;//传到详情页面的经度
	private double weidu;//传到详情页面的维度
	private String companyName="";//传到详情页面的名称
	private  int page;//第几页
	InfoWindow openInfoWindow=null;//弹出框的view
	LatLng currentLocation;//当前位置
	LatLng latLng=null;//覆盖物的经纬度
	OverlayOptions overlayOptions=null;//覆盖物对象
	Marker marker=null;//覆盖物
	private MyLocationConfiguration.LocationMode mCurrentMode;//定位模式
	private View popupView=null;
	TextView companyNameText,firstJobText,secondJobText,moreJobsText;
	List<CompanyBean> list=new ArrayList<CompanyBean>();//附近公司列表
	@ViewInject(id=R.id.syy)Button syy;//上一页
	@ViewInject(id=R.id.xyy)Button xyy;//下一页
	RelativeLayout tanchukang;
	Bundle bundle=null;//覆盖物附带的公司信息
	Bundle detailBundle=null;//点击传值
	BitmapDescriptor mCurrentMarker=null;
	public MyLocationListenner myListener=new MyLocationListenner();//定位监听类
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The map SDK is initialised before setContentView inflates the layout that holds the
		// MapView.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.near_company_layout);	
		  page=1;
		 initView();
	}
    void initView(){
    	// syy and xyy are set by @ViewInject when FinalActivity's setContentView runs, so initView
    	// has to be called after it.
    	syy.setOnClickListener(this);
    	xyy.setOnClickListener(this);
    	mMapView=(MapView) findViewById(R.id.bmapView);
    	mBaiduMap=mMapView.getMap();
    	mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;//设置模式为默认模式
		mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));
		mBaiduMap
				.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(14.0f).build()));
		mBaiduMap.setMyLocationEnabled(true);
        locationClient=new LocationClient(this);
        locationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开gps
		option.setIsNeedAddress(true);
		option.setCoorType("bd09ll"); // 设置坐标类型 可设置的有国测局 gcj02 百度 bd09ll
		// The 1000 ms interval matters little here, because the listener stops the client after
		// its first fix.
		option.setScanSpan(1000);// 设置发起定位请求的间隔时间为1000ms
		locationClient.setLocOption(option);
		locationClient.start();
	    // One popup view is inflated and reused for every info window; message 2 rewrites its
	    // texts before each showing.
	    popupView=LayoutInflater.from(this).inflate(R.layout.tianchu_layout, null);
	    tanchukang=(RelativeLayout) popupView.findViewById(R.id.tanchukang);
	    tanchukang.setOnClickListener(this);
	    companyNameText=(TextView) popupView.findViewById(R.id.test_text1);
	    firstJobText=(TextView) popupView.findViewById(R.id.test_text2);
	    secondJobText=(TextView) popupView.findViewById(R.id.test_text3);
	    moreJobsText=(TextView) popupView.findViewById(R.id.test_text4);
    	mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			    public boolean onMarkerClick(final Marker marker1){
				// The tapped marker is kept in the field so that message 2 can place the popup at
				// its position once the job reply arrives.
				marker=marker1;
				// The bean was attached under the key info when message 1 drew this marker.
				CompanyBean bean=(CompanyBean)marker1.getExtraInfo().get("info");
				SharedPreferenceHelper helper=new SharedPreferenceHelper(NearCompanyActivity.this, "login");
				helper.doStoreString("cb20.id", bean.getId());
				detailBundle=new Bundle();
				detailBundle.putString("qyid", bean.getId());
				detailBundle.putString("qyname", bean.getAab004());
				detailBundle.putString("gsjs", bean.getAwb00b());
				detailBundle.putString("dwxz", bean.getAab019());
				detailBundle.putString("rygm",bean.getAab056());
				detailBundle.putString("gsdz", bean.getAae006());
				// awb00a is the longitude and awb00k the latitude, as getMarker's parameters and
				// the marker positions show; message 2 rebuilds the point from these two fields.
				jingdu=bean.getAwb00a();
				weidu=bean.getAwb00k();
				companyName=bean.getAab004();
				//公司对应的职位查询
		    	String url=Resource.BASE_URL+Resource.GETJOB_BYID;
		    	FinalHttp fh=new FinalHttp();
		    	AjaxParams params=new AjaxParams();
		    	params.put("cb20.id", bean.getId());
				params.put("name", Resource.INTERFACE_LOGINNAME);
				params.put("pwd", Resource.INTERFACE_LOGINPWD);
				fh.post(url, params, new AjaxCallBack<String>(){
					@Override
					public void onSuccess(String t){
						if (t.contains("success")) {
							BaseJson_bean bean = JSON.parseObject(t, BaseJson_bean.class);
							if (bean.getSuccess().equals("true")) {
								// The job array text goes to the handler as message 2. Nothing is
								// shown if the reply lacks success or if success is not true.
								Message message=messageHandler.obtainMessage(2, bean.getObj());
								messageHandler.sendMessage(message);
							}
						}
					}
					   
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg){
					}
					});
				// Returning true marks the tap as handled.
				return true;
			}
		});
    }
    /**
     * Posts one page of nearby companies for the given page and currentLocation. currentLocation
     * must already be set, so the first call comes from the location listener. For page 2 the page
     * parameter is the string 2, with the longitude sent under cb20.awb00a and the latitude under
     * cb20.awb00k.
     */
    public void getMarker(int page) {
		      FinalHttp fh = new FinalHttp();
			  String url=Resource.BASE_URL+Resource.NEAR_COMPANY;
			  AjaxParams params = new AjaxParams();
			  params.put("page", String.valueOf(page));
			  params.put("cb20.awb00a", String.valueOf(currentLocation.longitude));
			  params.put("cb20.awb00k", String.valueOf(currentLocation.latitude));
			  params.put("name", Resource.INTERFACE_LOGINNAME);
			  params.put("pwd", Resource.INTERFACE_LOGINPWD);
			  fh.post(url,params, new AjaxCallBack<String>(){
			  @Override
			  public void onSuccess(String t){
			  // Unlike the job query, no "success" check is made here; the obj string is passed on
			  // as is, unless a failure reply carries none (the shown page then stays).
			  BaseJson_bean basebean=JSON.parseObject(t,BaseJson_bean.class);
			  if(basebean.getObj()==null){
				  return;
			  }
			  Message message=messageHandler.obtainMessage(1, basebean.getObj());
			  messageHandler.sendMessage(message);				  
			  }
			   
			  @Override
			  public void onFailure(Throwable t, int errorNo, String strMsg){
			    // A failed request shows the library's error text, and page keeps the value
			    // onClick gave it.
			    Toast.makeText(NearCompanyActivity.this, strMsg, Toast.LENGTH_LONG).show();
			 }
			  });
	}
    /**
	   * 定位的监听类
	   *
	   */
    public class MyLocationListenner implements BDLocationListener {
		  @Override
		  public void onReceiveLocation(BDLocation location) {
				if (location == null || mMapView == null)
					return;
				MyLocationData locData = new MyLocationData.Builder()
						.accuracy(location.getRadius())
						 .direction(100).latitude(location.getLatitude())
						.longitude(location.getLongitude()).build();
				mBaiduMap.setMyLocationData(locData);// 设置定位数据
				// currentLocation is set only here, and getMarker and both paging buttons read it.
				currentLocation=new LatLng(location.getLatitude(), location.getLongitude());
				MapStatusUpdate u=MapStatusUpdateFactory.newLatLng(currentLocation);//设置地图中心点为当前位置
				mBaiduMap.animateMapStatus(u);
				// Locating stops after this first fix, so every later page is queried around this
				// same point.
				locationClient.unRegisterLocationListener(myListener);
				locationClient.stop();
				// page is still 1 here because neither button can change it before the fix
				// arrives, so this loads the first page.
				getMarker(page);				
					}
		}
    /**
     * Both replies end up here as messages: message 1 carries a company array for the map, and
     * message 2 carries a job array for the popup.
     */
    Handler messageHandler=new Handler(){
		@Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1://附近公司列表
            	 // On a new page the old companies and map overlays are removed first; on the
            	 // first page the list is empty and nothing is cleared.
            	 if(list.size()>0){
                	list.clear();
                	mBaiduMap.clear();
                }
                list.addAll(JSONArray.parseArray((String)msg.obj, CompanyBean.class));
                for(int i=0;i<list.size();i++){
                	// The latitude comes from awb00k and the longitude from awb00a.
                	latLng=new LatLng(list.get(i).getAwb00k(), list.get(i).getAwb00a());
                	overlayOptions=new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.dibiao));
                	Marker marker=(Marker)mBaiduMap.addOverlay(overlayOptions);
                	// Each marker gets its own Bundle, so a tap reads back the bean of that
                	// company only.
                	bundle=new Bundle();
                	CompanyBean bean=list.get(i);
                	bundle.putSerializable("info", bean);
                	marker.setExtraInfo(bundle);
                }
                break;
                case 2://公司对应的职位列表
                	// This local list shadows the company list field, which keeps the companies of
                	// the current page.
                	List<Job_Bean> list=new ArrayList<Job_Bean>();
                	list.addAll(JSONArray.parseArray((String)msg.obj,Job_Bean.class));
                	companyNameText.setText(companyName);
                	if(list.size()==1){
                		firstJobText.setText("1."+list.get(0).getAcb21a());
                		firstJobText.setVisibility(View.VISIBLE);
                		moreJobsText.setVisibility(View.VISIBLE);
                		secondJobText.setVisibility(View.GONE);
                	}else if(list.size()>=2){
                		firstJobText.setText("1."+list.get(0).getAcb21a());
                		secondJobText.setText("2."+list.get(1).getAcb21a());
                		firstJobText.setVisibility(View.VISIBLE);
                		secondJobText.setVisibility(View.VISIBLE);
                		moreJobsText.setVisibility(View.VISIBLE);
                	}else{
                		firstJobText.setVisibility(View.GONE);
                		secondJobText.setVisibility(View.GONE);
                		moreJobsText.setVisibility(View.GONE);
                	}
                	// Only one popup is open at a time: the previous one is hidden before the new
                	// window is built.
                	if(openInfoWindow!=null){
                		mBaiduMap.hideInfoWindow();
            	    }
            		// The popup is anchored at the marker saved in onMarkerClick, with a y offset
            		// of -60.
            		openInfoWindow=new InfoWindow(popupView,marker.getPosition(),-60);
				    mBaiduMap.showInfoWindow(openInfoWindow);
					// The map then centres on the company, using the weidu latitude and jingdu
					// longitude set by the same tap.
					LatLng  ll=new LatLng(weidu,jingdu);
					MapStatusUpdate u=MapStatusUpdateFactory.newLatLng(ll);
					mBaiduMap.animateMapStatus(u);
            		break;
             }
        }
    };
    /**
     * Activity生命周期管理
     */
         @Override
	     protected void onDestroy() {
		 super.onDestroy();
		//在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
		 locationClient.stop();
		 mBaiduMap.setMyLocationEnabled(false);
		 mMapView.onDestroy();
		 // With mMapView null, a late location callback returns at its first check.
		 mMapView = null;	
	    }
         @Override
 	    protected void onResume(){
		    super.onResume();
		//在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
		    mMapView.onResume();
 	    }
         @Override
	    protected void onPause(){
		    super.onPause();
		//在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
		   mMapView.onPause();
       }
	  /**
	   * 点击事件管理
	   */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.xyy://下一页
			// Before the first location fix there is no page to move from; the fix loads page 1.
			if(currentLocation==null){
				break;
			}
			// Each page change first recentres the map on the device's position.
			MapStatusUpdate u=MapStatusUpdateFactory.newLatLng(currentLocation);
			mBaiduMap.animateMapStatus(u);
			// For example, page 1 with 3 companies still moves on to page 2; if page 2 then holds
			// fewer than 10, the next tap shows the last-page message instead of posting.
			if(page>1&&list.size()<10){
				Toast.makeText(NearCompanyActivity.this, "已经是最后一页数据了", Toast.LENGTH_LONG).show();
				}else{
			// page rises before the request, so the request asks for the new page.
			page++;			
			getMarker(page);
				}
			break;
		case R.id.syy://上一页		
			MapStatusUpdate u2=MapStatusUpdateFactory.newLatLng(currentLocation);
			mBaiduMap.animateMapStatus(u2);
			// Page 1 is the lowest; a tap there only shows a message.
			if(page==1){
			   Toast.makeText(NearCompanyActivity.this, "已经是第一页数据了", Toast.LENGTH_LONG).show();
			}else{
				page--;
				getMarker(page);
			}
			break;
		case R.id.tanchukang://点击弹出框页面跳转
			// detailBundle is filled by the last marker tap, which is also what made the popup
			// visible.
			Utils.activitySkip(this, NearDetailActivity.class, false, detailBundle);
			break;
		}
	}
}
