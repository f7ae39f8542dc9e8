/*
 * Compound view that inflates an image and a text into itself and applies the BackButton styled
 * attributes at construction; the three setters change the image, the text or the text size
 * afterwards.
 */
package org.taptwo.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mango.R;

public class BackButton extends LinearLayout {

    private TextView mTv;
    private ImageView mImg;

    /**
     * Inflates nothing, so mImg and mTv stay null and the setters need the two-argument
     * constructor.
     */
    public BackButton(Context context) {
        super(context);
    }

    public BackButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater lif = LayoutInflater.from(context);
        View contentView = lif.inflate(R.layout.imgview_with_text, this, true);
        mImg = (ImageView)contentView.findViewById(R.id.imageBtnImageBtnWithText);
        mTv = (TextView)contentView.findViewById(R.id.tvImageBtnWithText);
        // Attributes are read by position in the styleable array: 0 is size, 1 is colour, 2 is
        // image and 3 is text, so these reads depend on the order in which the array is declared.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.BackButton);
        /***获取xml声明的属性值**/
        // 文字
        CharSequence ctext = typedArray.getText(3);
        if(ctext != null) {
            mTv.setText(ctext);
        }
        // 文字大小
        CharSequence csiz = typedArray.getText(0);
        if(csiz != null) {
            //在xml中的值的格式为 -**sp **sp或**dip **dip
            String tempStr = csiz.toString();
            // Both unit suffixes are stripped and the number is passed to setTextSize, which reads
            // it as sp, so "16dip" and "16sp" both give 16. Any other suffix makes Float.valueOf
            // throw NumberFormatException.
            String csi = tempStr.replaceAll("sp","").replaceAll("dip", "");
            float ftfs = Float.valueOf(csi);
            mTv.setTextSize(ftfs);
        }
        // 文字颜色
        CharSequence ctextColor = typedArray.getText(1);
        if(ctextColor != null) {
            //在xml中的值的格式为 #xxxxxxxx
            String tempStr = ctextColor.toString();
            // Color.parseColor throws IllegalArgumentException for text it cannot parse.
            int colorValue = Color.parseColor(tempStr);

            mTv.setTextColor(colorValue);
        }
        // 图片
        Drawable imgDrawable = typedArray.getDrawable(2);
        if(imgDrawable != null) {
            mImg.setImageDrawable(imgDrawable);
        }
        typedArray.recycle();
    }

    public void setImageResource(int scrIdx) {
        mImg.setImageResource(scrIdx);
    }

    public void setText(String str) {
        mTv.setText(str);
    }

    public void setTextSize(float fs) {
        mTv.setTextSize(fs);
    }
}
