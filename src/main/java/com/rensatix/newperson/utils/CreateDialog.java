/*
 * Static factories that build Android dialogs and return them unshown, so the caller must call
 * show(). Most use the Theme_DeviceDefault_Dialog_Alert style. List variants either hand clicks to
 * a caller listener or build an Intent and call context.startActivity. In those, the clicked index
 * picks the target class from a Class array that must be at least as long as the item list.
 * DateTimeDialog instead writes the picked date or time into the supplied TextView.
 */
package com.rensatix.newperson.utils;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.TimePicker;

import com.rensatix.newperson.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CreateDialog {
	
	/**
	 * 
	 * progressdialog, 圆行进度条
	 * @param showmessage
	 */
	public static ProgressDialog progressdialog(Context context,String title,String showmessage){
		// Both cancel flags are false, so neither the back key nor an outside tap closes this
		// spinner; the caller must dismiss it when the work ends.
		ProgressDialog pd = new ProgressDialog(context,R.style.Theme_DeviceDefault_Dialog_Alert);
		pd.setTitle(title);
		pd.setMessage(showmessage);
		pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pd.setIcon(android.R.drawable.ic_dialog_info);
		pd.setCancelable(false);
		pd.setCanceledOnTouchOutside(false);
		return pd;
	}

	/**
	 * Same as the titled overload but with no title set, so the spinner and message sit alone.
	 */
	public static ProgressDialog progressdialog(Context context,String showmessage){
		ProgressDialog pd = new ProgressDialog(context,R.style.Theme_DeviceDefault_Dialog_Alert);
		pd.setMessage(showmessage);
		pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pd.setIcon(android.R.drawable.ic_dialog_info);
		pd.setCancelable(false);
		pd.setCanceledOnTouchOutside(false);
		return pd;
	}

	/**
	 * AlertDialog closes itself after an adapter row is clicked, and the listener receives the row
	 * position as which.
	 */
	public static Dialog AdapterDialog(Context context, String title, ListAdapter adapter, DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.Theme_DeviceDefault_Dialog_Alert);
		builder.setTitle(title);
		builder.setAdapter(adapter, listener);
		return builder.create();
	}
    @SuppressWarnings("deprecation")
	public static AlertDialog AdapterDialogWithButton(Context context, String title, ListAdapter adapter, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.Theme_DeviceDefault_Dialog_Alert);
        builder.setTitle(title);
        // Row 0 starts checked. A single-choice click only moves the check and calls listener
        // without closing. The positive button has a null listener, so it just closes, while the
        // negative button dismisses explicitly.
        builder.setSingleChoiceItems(adapter, 0, listener);
        builder.setPositiveButton("确定", null);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        return builder.create();
    }
	/**
	 * Tapping row which opens cls[which] and copies every entry of map into the Intent as String
	 * extras. A null map throws NullPointerException at iteration, and a row index past the end of
	 * cls throws ArrayIndexOutOfBoundsException.
	 */
	public static Dialog AdapterDialog(Context context, String title, ListAdapter adapter, final Class<?>[] cls, final HashMap<String,String> map) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.Theme_DeviceDefault_Dialog_Alert);
		builder.setTitle(title);
		builder.setAdapter(adapter,new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent();
				intent.setClass(context, cls[which]);

				// All extras are identical whichever row is tapped; only the target class varies.
				Iterator<Map.Entry<String, String>> iter = map.entrySet().iterator();
				while(iter.hasNext()){
					Map.Entry<String, String> entry = iter.next();
					String key = entry.getKey();
					String value = entry.getValue();
					intent.putExtra(key, value);

				}

				context.startActivity(intent);
			}});
		return builder.create();
	}
	/**  * 点击列表项后跳转到 cls，并把所选项文字以 extraname 作为附加信息传递。
	 * 使用了内部匿名类，点击事件处理    */
	public static Dialog ItemsDialog(Context context, String title, final String[] items, final Class<?> cls,final String extraname) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.Theme_DeviceDefault_Dialog_Alert);
		builder.setTitle(title);
		builder.setItems(items,new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent();
				intent.setClass(context, cls);
				intent.putExtra(extraname, items[which]);
				context.startActivity(intent);
			}});
		Dialog dialog = builder.create();
		return dialog;
	}
/** * 点击第 which 项后跳转到 cls[which]。 * @param context
 * @param title * @param items * @param cls，进行意图跳转。
 * @param extraname 附加信息参数
 */
public static Dialog ItemsDialog(Context context, String title, final String[] items,
								 final Class<?>[] cls,final String extraname){
	AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.Theme_DeviceDefault_Dialog_Alert);
	builder.setTitle(title);
	builder.setItems(items,new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			Intent intent = new Intent();
			// items and cls are parallel arrays: the text shown at index which and the class
			// opened for it share that index.
			intent.setClass(context, cls[which]);
			intent.putExtra(extraname, items[which]);
			context.startActivity(intent);
		}});
	Dialog dialog = builder.create();
	return dialog;
}

	/**  * DialogInterface.OnClickListener监听事件可以自由控制。
	 * @param context  * @param title  * @param items
	 * @param listener   */
	public static Dialog ItemsDialog(Context context, String title,
									 final String[] items, DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.Theme_DeviceDefault_Dialog_Alert);
		builder.setTitle(title);
		builder.setItems(items, listener);
		Dialog dialog = builder.create();
		return dialog;
	}

	/** * setItems方法 无标题    * * @param context
	 * @param items   */
	public static Dialog ItemsDialog(Context context,
									 final String[] items, DialogInterface.OnClickListener listener) {
		// No theme argument is given, so the dialog takes the default alert theme of context, and
		// no title bar is shown.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setItems(items, listener);
		Dialog dialog = builder.create();
		return dialog;
	}
	/**
	 * Opens cls[which] with no extras attached to the Intent.
	 */
	public static Dialog ItemsDialogs(Context context, String title, final String[] items,
									  final Class<?>[] cls) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.Theme_DeviceDefault_Dialog_Alert);
		builder.setTitle(title);
		builder.setItems(items,new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent();
				intent.setClass(context, cls[which]);
				context.startActivity(intent);
			}});
		Dialog dialog = builder.create();
		return dialog;
	}
	/**
	 * Behaves the same as the ItemsDialog overload taking Class[] and extraname: it sends the
	 * tapped item's text under extraname.
	 */
	public static Dialog ItemsDialogs(Context context, String title, final String[] items,
									  final Class<?>[] cls,final String extraname) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.Theme_DeviceDefault_Dialog_Alert);
		builder.setTitle(title);
		builder.setItems(items, new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				Intent intent = new Intent();
				intent.setClass(context, cls[i]);
				intent.putExtra(extraname, items[i]);
				context.startActivity(intent);
			}
		});
		Dialog dialog = builder.create();
		return dialog;
	}
	
	/**
	 * 
	 * @param context
	 * @param title
	 * @param items 显示项目
	 * @param cls 意图跳转
	 * @param extraname 跳转意图名字
	 * @param extravalue 跳转意图值
	 */
	public static Dialog ItemsDialogs(Context context, String title, final String[] items, 
			final Class<?>[] cls,final String extraname,final String extravalue) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.Theme_DeviceDefault_Dialog_Alert);
		builder.setTitle(title);
		builder.setItems(items, new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				Intent intent = new Intent();
				intent.setClass(context, cls[i]);
				intent.putExtra(extraname, extravalue);
				context.startActivity(intent);
			}
		});
		Dialog dialog = builder.create();
		return dialog;
	}
	/**
	 * Builds a single confirm-button dialog whose title is a custom centered TextView. cancelabel
	 * controls whether the back key can close it.
	 */
	public static Dialog WarningDialog(boolean cancelabel, Context context,String title,
                                       String message ,DialogInterface.OnClickListener listener){
		TextView tv_title = new TextView(context);
		tv_title.setText(title);
		tv_title.setPadding(10, 60, 10, 60);// 设置偏移
		tv_title.setGravity(Gravity.CENTER);// 设置居中
		tv_title.setTextColor(context.getResources().getColor(R.color.black));// 设置字体颜色
		// setTextSize with a bare float uses scaled pixels, so the title is 20sp.
		tv_title.setTextSize(20);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setCustomTitle(tv_title);
		builder.setMessage(message);
		builder.setCancelable(cancelabel);
		// If listener is null, pressing confirm only closes the dialog.
		builder.setPositiveButton("确认",listener );
		AlertDialog dialog = builder.create();

		return dialog;
	}

	/**
	 * Two-button confirm dialog with a centered 20sp title and a centered 16sp message. Either
	 * listener may be null, and then that button just closes the dialog.
	 */
	public static AlertDialog WarningDialogWithCancel(boolean cancelabel,
																   Context context,String title, String message ,
																   DialogInterface.OnClickListener Positivelistener,DialogInterface.OnClickListener Negativelistener){
		
		TextView tv_title = new TextView(context);// 定义标题栏显示内容
		tv_title.setText(title);
		tv_title.setPadding(10, 60, 10, 60);// 设置偏移
		tv_title.setGravity(Gravity.CENTER);// 设置居中
		tv_title.setTextColor(context.getResources().getColor(R.color.black));// 设置字体颜色
		tv_title.setTextSize(20);// 设置字体大小
		
		TextView tv_message = new TextView(context);// 定义AlterDailog显示区域内容
		tv_message.setText(message);
		tv_message.setPadding(10, 0, 10, 0);// 设置偏移
		tv_message.setGravity(Gravity.CENTER);// 设置居中
		tv_message.setTextColor(context.getResources().getColor(R.color.black));// 设置字体颜色
		tv_message.setTextSize(16);
		
		//设置自定义标题和信息
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setCustomTitle(tv_title);
		// setMessage would use the platform's left-aligned message text, so the message is
		// supplied as a view to keep it centered and sized.
		builder.setView(tv_message); //覆盖message
		builder.setCancelable(cancelabel);
		builder.setPositiveButton("确认",Positivelistener);
		builder.setNegativeButton("取消", Negativelistener);
		AlertDialog dialog = builder.create();
		return dialog;
	}
	
	/**
	 * 中间按钮
	 * @param cancelabel 
	 * @param context
	 * @param title
	 * @param message
	 * @param Positivelistener
	 * @param Negativelistener
	 * @param Neutrallistener
	 */
	public static Dialog WarningDialogWithCancelNeutral(boolean cancelabel, Context context,String title,
			String message ,DialogInterface.OnClickListener Positivelistener,DialogInterface.OnClickListener Negativelistener
			,DialogInterface.OnClickListener Neutrallistener){
		// Three-button dialog using the themed builder. The neutral button carries the "不再提示此版本"
		// label, and its action is left entirely to Neutrallistener.
		AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.Theme_DeviceDefault_Dialog_Alert);

		builder.setTitle(title);
		builder.setMessage(message);
		builder.setCancelable(cancelabel);
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setPositiveButton("确定", Positivelistener);
		builder.setNegativeButton("取消", Negativelistener);
		builder.setNeutralButton("不再提示此版本",Neutrallistener);
		Dialog dialog = builder.create();
		return dialog;
	}
	
	/**
	 * @param context
	 * @param title
	 * @param message
	 * @param plistener
	 */
	public static Dialog PhoneDialog(Context context,String title,String message,DialogInterface.OnClickListener plistener) {
		// Single-button alert. Its cancelable flag is left at the builder default, so the back key
		// can close it.
		AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.Theme_DeviceDefault_Dialog_Alert);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setPositiveButton("确定", plistener);

		Dialog dialog = builder.create();
		return dialog;
	}

	/**
	 * 
	 * @param context
	 * @param title 标题
	 * @param et EditText
	 * @param listener 事件
	 */
	public static AlertDialog EditTextDialog(Context context, String title, EditText et,
											 DialogInterface.OnClickListener listener) {
		// The EditText becomes the dialog's content view, so it must not already have a parent;
		// Android rejects adding a view that is attached elsewhere.
		AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.Theme_DeviceDefault_Dialog_Alert);
		// Skipping setTitle for a null or empty title avoids an empty title bar.
		if (!TextUtils.isEmpty(title)){builder.setTitle(title);}
		builder.setView(et);
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		// The positive listener must read et's text itself; the dialog passes only the button
		// index.
		builder.setPositiveButton("确定", listener);
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		AlertDialog dialog = builder.create();

		return dialog;
	}

	/**
	 * Built exactly like EditTextDialog, with the same title rule, icon and buttons.
	 */
	public static AlertDialog WXEditTextDialog(Context context, String title, EditText et,
											 DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.Theme_DeviceDefault_Dialog_Alert);
		if (!TextUtils.isEmpty(title)){builder.setTitle(title);}
		builder.setView(et);
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setPositiveButton("确定", listener);
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		AlertDialog dialog = builder.create();

		return dialog;
	}

	
	
	/**
	 * 
	 * @param context
	 * @param pickerType  1 为日期选择，2 为时间选择，其他返回 null
	 * @param et dialog显示值
	 * @param year 日期默认值
	 * @param month 日期默认值
	 * @param day 日期默认值
	 */
	public static Dialog DateTimeDialog(Context context,int pickerType,final TextView et,
			int year,int month,int day){
		// The calendar is read only in the time branch; the date branch starts from the year,
		// month and day arguments.
		Calendar calendar = Calendar.getInstance();
		Dialog dialog = null;
		// Any pickerType other than 1 or 2 leaves dialog null, so callers must check before show().
		switch(pickerType){ //① 显示DatePickerDialog组件
		case 1:
			DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener(){
				@Override
				public void onDateSet(DatePicker datePicker, int year, int month,int dayOfMonth) {
					et.setText(year + "-" + (month + 1) + "-" + dayOfMonth);}
			};
			// The month parameter is passed through unchanged, so callers must pass it zero-based
			// as Calendar uses.
			dialog = new DatePickerDialog(context,R.style.Theme_DeviceDefault_Dialog_Alert,
					dateListener,year,month,day);
			break;
		case 2://② 显示TimePickerDialog组件
			TimePickerDialog.OnTimeSetListener timeListener//新建监听  
			 = new TimePickerDialog.OnTimeSetListener(){
						 @Override 
						 public void onTimeSet(TimePicker timerPicker, int hourOfDay, int minute) { 
						// hourOfDay is 0–23 even though the picker shows a 12-hour clock. Nothing
						// is padded: hour 9 and minute 5 produce "9:5".
						et.setText(hourOfDay + ":" + minute);
					}  
				};  
			dialog = new TimePickerDialog(context,R.style.Theme_DeviceDefault_Dialog_Alert,timeListener,//第三个参数是监听器  
									calendar.get(Calendar.HOUR_OF_DAY),//初始小时  
									calendar.get(Calendar.MINUTE),//初始分钟 
									false);// 是否采用24小时制 
			break;
		}
		return dialog;
	}
}
