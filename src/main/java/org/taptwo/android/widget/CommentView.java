/*
 * Vertical container that rebuilds its children from a list of CommentBean each time comment is
 * called. It clears itself and creates one grey, padded body. For each comment shown, it adds a
 * horizontal row with the bold user name and the org text beside it, then the memo below capped at
 * four lines, then a one-pixel divider. The flag picks between showing every comment and only the
 * first, and it is kept so that isAll reports the mode of the last build.
 */
package org.taptwo.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.data.CommentBean;

import java.util.List;

public class CommentView  extends LinearLayout{
	
	
	private LinearLayout body_lly;
	private boolean  isAll=false;
	/**
	 * Context used to create every child view built in comment.
	 */
	Context contexts;
	public CommentView(Context context, AttributeSet attrs) {
		super(context,attrs);
		contexts = context;
	}
	public CommentView(Context context) {
		super(context);
		contexts = context;
	}
	
	public boolean isAll() {
		return isAll;
	}

	public void setAll(boolean isAll) {
		this.isAll = isAll;
	}

	public void comment(List<CommentBean> commentList,boolean flag){
		// Clearing first makes repeated calls replace the previous content instead of stacking
		// bodies.
		this.removeAllViews();
		// Stored before building, so isAll reflects the mode of this call.
		setAll(flag);
		body_lly =new LinearLayout(contexts);
		body_lly.setOrientation(VERTICAL);
		// Padding values are in pixels.
		body_lly.setPadding(10, 7, 10, 0);
		body_lly.setBackgroundColor(Color.parseColor("#E0E0E0"));
		LinearLayout.LayoutParams body_lly_params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		body_lly.setLayoutParams(body_lly_params);
		
		
		if(isAll){
			// A null list throws here, and an empty list leaves only the padded grey body.
			for(int i=0;i<commentList.size();i++){
				// LinearLayout defaults to horizontal orientation, so the name and the org text
				// sit side by side.
				LinearLayout lly = new LinearLayout(contexts);
				lly.setPadding(0, 10, 0, 10);
				TextView userName = new TextView(contexts);
				userName.setTextSize(14);
				userName.setText(commentList.get(i).getUserName());
				userName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				userName.setTextColor(Color.parseColor("#333333"));
				lly.addView(userName);
				
				TextView outletName = new TextView(contexts);
				outletName.setPadding(10, 0, 0, 0);
				outletName.setTextSize(14);
				outletName.setText(commentList.get(i).getOrgAreaandorgName());
				outletName.setTextColor(Color.parseColor("#666666"));
				lly.addView(outletName);
				
				TextView userContext = new TextView(contexts);
				userContext.setTextSize(12);
				userContext.setText(commentList.get(i).getCommentMemo());
				userContext.setTextColor(Color.parseColor("#666666"));
				userContext.setMaxLines(4);
				userContext.setPadding(0, 0, 0, 10);
				

				TextView line = new  TextView(contexts);
				line.setBackgroundColor(Color.parseColor("#cccccc"));
				line.setHeight(1);
				body_lly.addView(lly);
				body_lly.addView(userContext);
				body_lly.addView(line);
			}
		}else{
			// Shows only the first comment. An empty list shows no entry.
			for(int i=0;i<1 && i<commentList.size();i++){
				LinearLayout lly = new LinearLayout(contexts);
				lly.setPadding(0, 10, 0, 10);
				TextView userName = new TextView(contexts);
				userName.setTextSize(14);
				userName.setText(commentList.get(i).getUserName());
				userName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				userName.setTextColor(Color.parseColor("#333333"));
				lly.addView(userName);
				
				TextView outletName = new TextView(contexts);
				outletName.setPadding(10, 0, 0, 0);
				outletName.setTextSize(14);
				outletName.setText(commentList.get(i).getOrgAreaandorgName());
				outletName.setTextColor(Color.parseColor("#666666"));
				lly.addView(outletName);
				
				TextView userContext = new TextView(contexts);
				userContext.setTextSize(12);
				userContext.setText(commentList.get(i).getCommentMemo());
				userContext.setTextColor(Color.parseColor("#666666"));
				userContext.setMaxLines(4);
				userContext.setPadding(0, 0, 0, 10);
				

				TextView line = new  TextView(contexts);
				line.setBackgroundColor(Color.parseColor("#cccccc"));
				line.setHeight(1);
				body_lly.addView(lly);
				body_lly.addView(userContext);
				body_lly.addView(line);
			}
		}
		this.addView(body_lly);
	}
}
