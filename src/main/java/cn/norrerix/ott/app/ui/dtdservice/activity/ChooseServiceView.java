/*
 * Provides a one-line option picker for a TV screen: a title, a content text and left and right
 * arrow texts, inflated from choose_service_item at a fixed size. The list form of setData stores
 * the options and shows the first one. clickLeft and clickRight take the caller's current index,
 * return the wrapped neighbour, show its text and briefly turn the matching arrow white. A delayed
 * Handler message then turns that arrow back to grey. The caller keeps the index and must feed
 * back the value each click returns.
 */
package cn.norrerix.ott.app.ui.dtdservice.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bangtv.ott.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseServiceView extends RelativeLayout {

    private View view;
    private TextView tv_title,tv_triangle_left,tv_service_content,tv_triangle_right;

    private Context context;

    /**
     * Options for clickLeft and clickRight. Only the list form of setData replaces them; the
     * plain-text form leaves them as they were.
     */
    private List<String> list = new ArrayList<>();

    public ChooseServiceView(Context context) {
        this(context,null);
    }

    public ChooseServiceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ChooseServiceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflated without a parent, so the layout's own root size is not applied. Explicit
        // LayoutParams from the two dimensions set the size instead.
        view = LayoutInflater.from(context).inflate(R.layout.choose_service_item, null);
        int width = context.getResources().getDimensionPixelOffset(R.dimen.dp_1406);
        int height = context.getResources().getDimensionPixelOffset(R.dimen.dp_124);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width,height);
        view.setLayoutParams(params);
        this.addView(view);

        tv_title = view.findViewById(R.id.tv_title);
        tv_triangle_left = view.findViewById(R.id.tv_triangle_left);
        tv_service_content = view.findViewById(R.id.tv_service_content);
        tv_triangle_right = view.findViewById(R.id.tv_triangle_right);
    }

    public void setData(String title, List<String> contents){
        tv_title.setText(title);
        // An empty list leaves the previous text on screen but still clears the stored options.
        if (contents.size() > 0) {
            tv_service_content.setText(contents.get(0));
        }
        list.clear();
        list.addAll(contents);
    }

    public void setData(String title, String content){
        tv_title.setText(title);
        tv_service_content.setText(content);
    }

    /**
     * Message 1 restores the left arrow colour and message 2 restores the right one. A no-argument
     * Handler binds to the looper of the thread that builds the view.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    tv_triangle_left.setTextColor(getResources().getColor(R.color.color_b5bbc3));
                    break;

                case 2:
                    tv_triangle_right.setTextColor(getResources().getColor(R.color.color_b5bbc3));
                    break;
            }
        }
    };

    public View getContentView(){
        return view;
    }

    /**
     * Wraps backwards and expects at least one stored option. For example, with three options
     * index 0 gives 2 and index 2 gives 1.
     */
    public int clickLeft(int index){
        int currentIndex;
        if (index == 0){
            currentIndex = list.size() - 1;
        }else {
            currentIndex = index - 1;
        }
        String content = list.get(currentIndex);
        tv_service_content.setText(content);

        tv_triangle_left.setTextColor(getResources().getColor(R.color.white));
        // After 300 ms the left arrow returns to grey, so the white flash marks the press.
        handler.sendEmptyMessageDelayed(1, 300);
        return currentIndex;
    }

    /**
     * Wraps forwards. For example, with three options index 2 gives 0 and index 0 gives 1.
     */
    public int clickRight(int index){

        int currentIndex;
        if (index == list.size() - 1){
            currentIndex = 0;
        }else {
            currentIndex = index + 1;
        }
        String content = list.get(currentIndex);
        tv_service_content.setText(content);

        tv_triangle_right.setTextColor(getResources().getColor(R.color.white));
        handler.sendEmptyMessageDelayed(2, 300);
        return currentIndex;
    }
}
