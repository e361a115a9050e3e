/*
 * Renders "[face_NNN]" tokens as inline drawable images in a read-only text view, both through
 * setText and through the public replace method. The case-insensitive pattern finds each token,
 * the drawable resource named by the token without its brackets is loaded, and an ImageSpan sized
 * to the current text size is laid over the token. If an exception occurs, it is logged and the
 * plain string is shown.
 */
package com.belnerel.dingdong.client.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.common.core.util.LogUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

//把普通文本转换成图片文本
public class EmoticonsTextView extends TextView
{
	 public EmoticonsTextView(Context context)
	 {
		 super(context);
	 }

	 public EmoticonsTextView(Context context, AttributeSet attrs)
	 {
		 super(context, attrs);
	 }

	 public EmoticonsTextView(Context context, AttributeSet attrs, int defStyle)
	 {
		 super(context, attrs, defStyle);
	 }

	 private Pattern buildPattern()
	 {
		 return Pattern.compile("\\[face_\\d{3}]", Pattern.CASE_INSENSITIVE);
	 }

	 /**
	  * Unlike the edit field, an incoming SpannableString is reused rather than copied, so the new
	  * spans are added to the caller's object and its existing spans stay. Matching always runs on
	  * the String form, so the span offsets line up with the same characters.
	  */
	 public CharSequence replace(CharSequence text)
	 {
		 
		 String str =text.toString();		 
		 CharSequence localCharSequence = str;
		 try
		 {
			 SpannableString localSpannableString;
			 if(text instanceof SpannableString )
			  localSpannableString =((SpannableString)text);
			 else{
			  localSpannableString = new SpannableString(str);
			 }
			  Matcher localMatcher = buildPattern().matcher(str);   //正则表达式匹配；
			  String regexStr;
			  int fromIndex = 0;
			  int matchStart,matchEnd;
			  String keyResStr;
			  int textSize =(int)getTextSize();
			  Drawable localDrawable;
			  ImageSpan localImageSpan;
			  while (localMatcher.find())
			  { 				  			  
				  regexStr=localMatcher.group();
				  // Strips the surrounding brackets; "[FACE_012]" matches because the pattern
				  // ignores case, and it gives the lookup key "FACE_012".
				  keyResStr=regexStr.substring(1,regexStr.length()-1);
				  localDrawable=getResources().getDrawable(getContext().getResources().getIdentifier(keyResStr,"drawable",getContext().getPackageName()));
				  localDrawable.setBounds(4, 4, textSize, textSize);
				  localImageSpan = new ImageSpan(localDrawable, ImageSpan.ALIGN_BASELINE);
				  matchStart = str.indexOf(regexStr, fromIndex);
				  matchEnd = matchStart + regexStr.length();
				  if (matchStart >= 0)
				       localSpannableString.setSpan(localImageSpan, matchStart, matchEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				  
				  // Moves the search start to the final character of the current token, so a
				  // second identical token is located after the first one.
				  fromIndex = matchEnd - 1;
			  }
			  localCharSequence = localSpannableString;
		 }
		 catch (Exception localException)
		 {
			 LogUtil.d("EmoticonsTextView", localException.getMessage());
			 // Falls back to the plain string. Spans already added to a reused SpannableString
			 // before the failure stay on that object.
			 localCharSequence = str;
		 }
		 return localCharSequence;
	 }

	 @Override
	 public void setText(CharSequence str, BufferType type)
	 {	 
		 if (!TextUtils.isEmpty(str))
		    super.setText(replace(str), type);
		 else
		    super.setText(str, type);
	 }
}
