/*
 * Shows a centered popup listing Dictionary items and passes the tapped one to the caller. The
 * constructor only stores the activity, anchor view, list and callback. Nothing appears until
 * getWindow() is called, which inflates the layout, builds the adapter, wires the listeners and
 * shows the popup. While the popup is open, the host activity window's alpha is lowered to 0.7.
 * The item-tap handler, the back-image handler and the dismiss listener each set it back to 1.
 */
package com.rensatix.newperson.common;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.rensatix.newperson.R;
import com.rensatix.newperson.adapters.CommonAdapter;
import com.rensatix.newperson.adapters.ViewHolder;
import com.rensatix.newperson.model.Dictionary;

import java.util.ArrayList;
import java.util.List;

public class MyPopupWindow implements View.OnClickListener{
    protected PopupWindow popupWindow;
    protected Activity activity;
    /**
     * Holds the full display size in pixels, not the popup size, and is refreshed on each
     * getWindow() call.
     */
    protected int width;
    protected int height;
    protected View view;
    /**
     * The constructor replaces this empty list with the caller's list object, and the adapter then
     * shows that object.
     */
    protected List<Dictionary> list = new ArrayList<Dictionary>();
    private Callback mCallback;
    private BaseAdapter myAdapter;

    public MyPopupWindow(Activity act,View parent,List<Dictionary> myList,Callback callback){
        activity = act;
        view = parent;
        list = myList;
        mCallback = callback;
    }

    public void getWindow(){
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_layout, null);
        width = activity.getWindowManager().getDefaultDisplay().getWidth();
        height = activity.getWindowManager().getDefaultDisplay().getHeight();
        // The popup takes 60% of the display width and 50% of its height, with integer truncation;
        // for example, a 1080x1920 display gives 648x960. The last argument makes the popup
        // focusable, so it receives key and touch input.
        popupWindow = new PopupWindow(contentView,width*6/10,height*5/10 , true);
        // 设置动画效果
        popupWindow.setAnimationStyle(R.style.Animation_ZoomLight);
        // 透明背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Lowers the whole activity window's alpha so the screen behind the popup looks dimmed;
        // the handlers below must restore it to 1.
        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.7f;
        activity.getWindow().setAttributes(params);
        // 设置PopupWindow的View
        popupWindow.setContentView(contentView);
        ImageView back = (ImageView) contentView.findViewById(R.id.back);
        back.setOnClickListener(this);
        ListView listView = (ListView) contentView.findViewById(R.id.listview);
        myAdapter = new CommonAdapter<Dictionary>(activity, list, R.layout.list_item_layout){
            @Override
            public void convert(ViewHolder holder, Dictionary item) {
                holder.setTextViewText(R.id.name, item
                        .getAAA103());
            }
        };
        listView.setAdapter(myAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the item from the adapter rather than from the list field, and runs the
                // callback before the popup closes; a null callback throws here.
                Dictionary bean = (Dictionary) parent.getAdapter().getItem(position);
                mCallback.click(bean);
                popupWindow.dismiss();
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);
            }
        });
        // Restores alpha for any dismissal, including ones not made by the handlers in this class.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);
            }
        });
        // 在屏幕中央显示
        popupWindow.showAtLocation(activity.getWindow().getDecorView(),
                Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Only the back image id is handled, and popupWindow exists only after getWindow() has
        // run.
        switch (v.getId()) {
            case R.id.back:
                // 关闭popupWindow
                popupWindow.dismiss();
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);// 取消半透明效果
                break;
        }
    }

    /**
     * The caller implements this to receive the Dictionary entry the user tapped.
     */
    public interface Callback {
        void click(Dictionary dic);
    }
}
