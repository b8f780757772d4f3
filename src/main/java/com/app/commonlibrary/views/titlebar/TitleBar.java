/*
 * Builds a title bar by inflating a fixed layout into this RelativeLayout and driving its child
 * views: a title, a left image and text, a right image and text, and a separator line. The
 * constructor chain ends in init, which reads the TitleBar styled attributes into fields, then
 * inflates and looks up the children, then pushes each field onto them through the same public
 * setters callers use later. Those setters touch the looked-up views, so they only work once init
 * has run. Clicks on the left image close the hosting Activity, and clicks on the right image or
 * right text go to the single registered OnRightClickListener.
 */
package com.app.commonlibrary.views.titlebar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.commonlibrary.R;
import com.app.commonlibrary.utils.ClickUtils;

/**
 * 标题栏
 */
public class TitleBar extends RelativeLayout implements View.OnClickListener{

    /**
     * Callback for taps on the right side; the right image and the right text both lead to this
     * same onRightClick call.
     */
    public interface OnRightClickListener {
        void onRightClick();
    }

    //分隔符行是否启用
    private boolean separatorLineEnabled;

    //分隔线颜色
    private int separatorLineColor;

    //分隔线高度
    private int separatorLineSize;

    //TitleBar颜色
    private int bgColor;

    //返回按钮图片
    private Drawable leftActionDrawable;
    //左边文字
    private String leftActionText;
    //左边文字颜色
    private int leftActionTextColor;
    //左边文字字体大小
    private int leftActionTextSize;
    //左边文字样式
    private int leftActionTextStyle;
    //左边key Padding  Left
    private int leftActionPaddingLeft;
    //左边key Padding  Right
    private int leftActionPaddingRight;

    //右边文字图标
    private Drawable rightActionDrawable;
    //右边文字
    private String rightActionText;
    //右边文字字体颜色
    private int rightActionTextColor;
    //右边文字字体大小
    private int rightActionTextSize;
    /**
     * Right text style and horizontal paddings are read like their left-side counterparts and
     * applied once in init.
     */
    private int rightActionTextStyle;
    private int rightActionPaddingLeft;
    private int rightActionPaddingRight;

    //标题
    private String titleText;
    //标题颜色
    private int titleColor;
    //标题字体大小
    private int titleSize;
    //标题样式
    private int titleTextStyle;


    /**
     * Target of setBgColor, setBgColorRes and setBackground; it is the inflated root_ly view, so
     * those calls do not change this layout's own background.
     */
    private View rootView;
    //分隔线
    private View separatorLineView;
    //标题
    private TextView titleView;
    //返回按钮
    private ImageView leftActionImageView;
    //左边文字
    private TextView leftActionView;
    //右边文字图标
    private ImageView rightActionImageView;
    //右边文字
    private TextView rightActionView;

    /**
     * Stays null until setRightOnClickListener is called; while null, right-side taps do nothing.
     */
    private OnRightClickListener rightClickListener;

    /**
     * Passes null attributes, so only the default style resource can supply attribute values.
     */
    public TitleBar(Context context) {
        this(context,null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Every constructor funnels here, and init runs right after the superclass setup so all child
     * views exist before the constructor returns.
     */
    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }
    private void init(AttributeSet attrs){

        // Passed as the default style resource, so its values apply wherever the XML leaves an
        // attribute unset.
        int defStyleRes= R.style.TitleBarDefaultStyle;
        parseAttributes(attrs,defStyleRes);

        // Attaches the layout's views directly to this TitleBar; the findViewById lookups below
        // depend on this and would return null before it.
        LayoutInflater.from(getContext()).inflate(R.layout.title_bar_layout, this);

        rootView = findViewById(R.id.root_ly);
        separatorLineView = findViewById(R.id.separator_line_ly);

        titleView = (TextView) findViewById(R.id.tv_title);

        leftActionImageView = (ImageView) findViewById(R.id.iv_left_action_img);
        leftActionView = (TextView) findViewById(R.id.tv_left_action_text);

        rightActionImageView = (ImageView) findViewById(R.id.iv_right_action_img);
        rightActionView = (TextView) findViewById(R.id.tv_right_action_text);

        // Only these three children get this class as click listener; the left text view gets none
        // here.
        leftActionImageView.setOnClickListener(this);
        rightActionImageView.setOnClickListener(this);
        rightActionView.setOnClickListener(this);

        // The style ints come straight from the attributes and follow the Typeface constants: 0
        // normal, 1 bold, 2 italic, 3 bold italic.
        titleView.setTypeface(titleView.getTypeface(), titleTextStyle);
        leftActionView.setTypeface(leftActionView.getTypeface(), leftActionTextStyle);
        rightActionView.setTypeface(rightActionView.getTypeface(), rightActionTextStyle);

        setTitle(titleText);
        setTitleColor(titleColor);
        setBgColor(bgColor);
        // Text sizes were read as pixels, but TextView.setTextSize takes scaled pixels, so each is
        // converted with px2sp first; an unset size stays 0 and goes through the same conversion.
        setTitleSize(ClickUtils.px2sp(getContext(), titleSize));
        // A null drawable or empty text here hides the matching view, so a bar with no left or
        // right attributes shows only the title.
        setLeftActionDrawable(leftActionDrawable);
        setLeftActionText(leftActionText);
        setLeftActionTextColor(leftActionTextColor);
        setLeftActionTextSize(ClickUtils.px2sp(getContext(), leftActionTextSize));
        setLeftActionPadding(leftActionPaddingLeft, leftActionPaddingRight);
        setRightActionDrawable(rightActionDrawable);
        setRightActionText(rightActionText);
        setRightActionTextColor(rightActionTextColor);
        setRightActionTextSize(ClickUtils.px2sp(getContext(), rightActionTextSize));
        setRightActionPadding(rightActionPaddingLeft, rightActionPaddingRight);

        // When the flag is false or never set, the separator keeps whatever height and color the
        // inflated layout gives it.
        if (separatorLineEnabled){
            setSeparatorLineSize(separatorLineSize);
            setSeparatorLineColor(separatorLineColor);//设置下划线颜色
        }

    }

    /**
     * Visits only attributes that have a value in the XML or the default style, since
     * getIndexCount skips the rest; unset fields keep their Java defaults (false, 0 or null), not
     * the fallbacks passed to the getters below. The second argument is used as the default style
     * resource, not a theme attribute.
     */
    private void parseAttributes(AttributeSet attrs,int defStyleAttr){
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs,
                R.styleable.TitleBar, 0, defStyleAttr);

        for (int i = 0, n = a.getIndexCount(); i < n; ++i) {
            int attr = a.getIndex(i);

            if (attr == R.styleable.TitleBar_tb_isSeparatorLine) {
                separatorLineEnabled = a.getBoolean(attr, true);

            } else if (attr == R.styleable.TitleBar_tb_separatorLineColor) {
                separatorLineColor = a.getColor(attr, Color.BLACK);

            } else if (attr == R.styleable.TitleBar_tb_separatorLineSize) {
                separatorLineSize = a.getDimensionPixelSize(attr, 0);

            } else if (attr == R.styleable.TitleBar_tb_title_text) {
                titleText = a.getString(attr);

            } else if (attr == R.styleable.TitleBar_tb_title_textColor) {
                titleColor = a.getColor(attr, Color.WHITE);

            }else if (attr == R.styleable.TitleBar_tb_bg) {
                bgColor = a.getColor(attr, Color.WHITE);

            } else if (attr == R.styleable.TitleBar_tb_title_textSize) {
                titleSize = a.getDimensionPixelSize(attr, 0);

            } else if (attr == R.styleable.TitleBar_tb_title_textStyle) {
                titleTextStyle = a.getInt(attr, 0);

            } else if (attr == R.styleable.TitleBar_tb_left_action_img) {
                leftActionDrawable = a.getDrawable(attr);

            } else if (attr == R.styleable.TitleBar_tb_left_action_text) {
                leftActionText = a.getString(attr);

            } else if (attr == R.styleable.TitleBar_tb_left_action_textColor) {
                leftActionTextColor = a.getColor(attr, Color.WHITE);

            } else if (attr == R.styleable.TitleBar_tb_left_action_textSize) {
                // Left text size uses getDimensionPixelOffset, which truncates, while the title
                // and right sizes use getDimensionPixelSize, which rounds; a 14.6px value becomes
                // 14 here but 15 for the title.
                leftActionTextSize = a.getDimensionPixelOffset(attr, 0);

            } else if (attr == R.styleable.TitleBar_tb_left_action_textStyle) {
                leftActionTextStyle = a.getInt(attr, 0);

            } else if (attr == R.styleable.TitleBar_tb_right_action_img) {
                rightActionDrawable = a.getDrawable(attr);

            } else if (attr == R.styleable.TitleBar_tb_right_action_text) {
                rightActionText = a.getString(attr);

            } else if (attr == R.styleable.TitleBar_tb_right_action_textColor) {
                rightActionTextColor = a.getColor(attr, Color.WHITE);

            } else if (attr == R.styleable.TitleBar_tb_right_action_textSize) {
                rightActionTextSize = a.getDimensionPixelSize(attr, 0);

            } else if (attr == R.styleable.TitleBar_tb_right_action_textStyle) {
                rightActionTextStyle = a.getInt(attr, 0);
            } else if (attr == R.styleable.TitleBar_tb_left_action_textPaddingLeft) {
                leftActionPaddingLeft = a.getDimensionPixelOffset(attr, 0);
            } else if (attr == R.styleable.TitleBar_tb_left_action_textPaddingRight) {
                leftActionPaddingRight = a.getDimensionPixelOffset(attr, 0);
            } else if (attr == R.styleable.TitleBar_tb_right_action_textPaddingLeft) {
                rightActionPaddingLeft = a.getDimensionPixelOffset(attr, 0);
            } else if (attr == R.styleable.TitleBar_tb_right_action_textPaddingRight) {
                rightActionPaddingRight = a.getDimensionPixelOffset(attr, 0);
            }
        }

        // Returns the TypedArray to the framework for reuse; nothing may be read from it after
        // this.
        a.recycle();
    }

    /**
     * Title bar clicking listener.
     */
    @Override
    public void onClick(View view) {
        // The three checks are separate ifs, but a view id matches at most one of them, so one
        // click triggers at most one action.
        int id = view.getId();
        if (id == R.id.iv_left_action_img) {
            Context context = getContext();
            // Finishes the host only when the view's own context is an Activity; with any other
            // context, such as a wrapper, the left image tap does nothing.
            if (context instanceof Activity) {
                ((Activity)context).finish();
            }
        } if (id == R.id.iv_right_action_img) {
            if (rightClickListener != null) {
                rightClickListener.onRightClick();
            }
        } if (id == R.id.tv_right_action_text) {
            if (rightClickListener != null) {
                rightClickListener.onRightClick();
            }
        }
    }

    public void setBgColor(@ColorInt int color){
        rootView.setBackgroundColor(color);
    }

    /**
     * Sets the color resource as the background resource, replacing the whole background rather
     * than tinting it.
     */
    public void setBgColorRes(@ColorRes int colorRes){
        rootView.setBackgroundResource(colorRes);
    }

    public void setBackground(@DrawableRes int id){
        rootView.setBackgroundResource(id);
    }

    public void setSeparatorLineColor(@ColorInt int color){
        separatorLineView.setBackgroundColor(color);
    }

    public void setSeparatorLineColorRes(@ColorRes int colorRes){
        separatorLineView.setBackgroundResource(colorRes);
    }

    /**
     * Only positive sizes change the line height; 0 or a negative value keeps the current height.
     * For example, size 2 sets the height to 2 px.
     */
    public void setSeparatorLineSize(int size){
        if(size > 0){
            ViewGroup.LayoutParams lp =  separatorLineView.getLayoutParams();
            lp.height = size;
            separatorLineView.setLayoutParams(lp);
        }
    }

    public void setSeparatorLineSizeRes(@DimenRes int sizeRes){
        // Resolves the dimension to whole pixels first, then applies the same positive-only rule
        // as setSeparatorLineSize.
        int size = getResources().getDimensionPixelSize(sizeRes);
        if(size > 0){
            ViewGroup.LayoutParams lp =  separatorLineView.getLayoutParams();
            lp.height = size;
            separatorLineView.setLayoutParams(lp);
        }
    }

    public void setTitle(String text) {
        titleView.setText(text);
    }

    public void setTitle(@StringRes int text) {
        // Resolves the string resource and turns it into a plain String, dropping any styled
        // spans.
        setTitle(getResources().getText(text).toString());
    }

    public void setTitleColor(@ColorInt int color) {
        titleView.setTextColor(color);
    }

    public void setTitleColorRes(@ColorRes int colorRes){
        titleView.setTextColor(getResources().getColor(colorRes));
    }

    /**
     * The value reaches TextView.setTextSize, which reads it as scaled pixels; init passes a size
     * already converted with px2sp.
     */
    public void setTitleSize(int pxSize){
        titleView.setTextSize(pxSize);
    }

    /**
     * A null drawable hides the image with GONE so it takes no space, and a non-null one shows it
     * again, so this setter also controls visibility.
     */
    public void setLeftActionDrawable(Drawable drawable) {
        if(drawable != null){
            leftActionImageView.setImageDrawable(drawable);
            leftActionImageView.setVisibility(View.VISIBLE);
        }else{
            leftActionImageView.setVisibility(View.GONE);
        }
    }

    public void setLeftActionDrawable(@DrawableRes int drawableRes) {
        setLeftActionDrawable(getResources().getDrawable(drawableRes));
    }

    /**
     * Null and empty strings both hide the text via TextUtils.isEmpty; the previous text stays in
     * the view while it is hidden.
     */
    public void setLeftActionText(String text){
        if(!TextUtils.isEmpty(text)){
            leftActionView.setText(text);
            leftActionView.setVisibility(View.VISIBLE);
        }else{
            leftActionView.setVisibility(View.GONE);
        }
    }

    public void setLeftActionText(@StringRes int id){
        setLeftActionText(getResources().getText(id).toString());
    }

    public void setLeftActionTextColor(@ColorInt int color){
        leftActionView.setTextColor(color);
    }

    public void setLeftActionTextColorRes(@ColorRes int id){
        leftActionView.setTextColor(getResources().getColor(id));
    }

    public void setLeftActionTextSize(int size){
        leftActionView.setTextSize(size);
    }

    /**
     * Sets only horizontal padding; top and bottom are always reset to 0, replacing any vertical
     * padding from the layout.
     */
    public void setLeftActionPadding(int left,int right){
        leftActionView.setPadding(left,0,right,0);
    }



    /**
     * Follows the same show-or-hide rule as the left drawable: null means GONE.
     */
    public void setRightActionDrawable(Drawable drawable) {
        if(drawable != null){
            rightActionImageView.setImageDrawable(drawable);
            rightActionImageView.setVisibility(View.VISIBLE);
        }else{
            rightActionImageView.setVisibility(View.GONE);
        }
    }

    public void setRightActionDrawable(@DrawableRes int drawableRes) {
        setRightActionDrawable(getResources().getDrawable(drawableRes));
    }

    public void setRightActionText(String text){
        if(!TextUtils.isEmpty(text)){
            rightActionView.setText(text);
            rightActionView.setVisibility(View.VISIBLE);
        }else{
            rightActionView.setVisibility(View.GONE);
        }
    }

    public void setRightActionText(@StringRes int id){
        setRightActionText(getResources().getText(id).toString());
    }

    public void setRightActionTextColor(@ColorInt int color){
        rightActionView.setTextColor(color);
    }

    public void setRightActionTextColorRes(@ColorRes int id){
        rightActionView.setTextColor(getResources().getColor(id));
    }

    public void setRightActionTextSize(int size){
        rightActionView.setTextSize(size);
    }

    public void setRightActionPadding(int left,int right){
        rightActionView.setPadding(left,0,right,0);
    }


    /**
     * The getters hand out the live child views so callers can change properties the setters do
     * not cover; later setter calls may overwrite such changes.
     */
    public TextView getTitleTextView(){
        return this.titleView;
    }
    public TextView getLeftTextView(){
        return this.leftActionView;
    }
    public TextView getRightTextView(){
        return this.rightActionView;
    }

    public ImageView getLeftImageView(){
        return this.leftActionImageView;
    }
    public ImageView getRightImageView(){
        return this.rightActionImageView;
    }

    /**
     * Replaces any earlier listener; passing null turns right-side taps into no-ops.
     */
    public void setRightOnClickListener(OnRightClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

}
