/*
 * Shows inline emoticon images in an editable text field. Every non-empty text passed to setText
 * goes through replace, which looks for tokens such as "[face_007]". Each token is covered with an
 * ImageSpan whose drawable is the resource named by the token without its brackets, sized to the
 * text size. If any step fails, the field shows the plain text instead.
 */
package com.belnerel.dingdong.client.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

//edittext表情显示控件
public class EmoticonsEditText extends EditText{
	 public EmoticonsEditText(Context context)
	 {
		 super(context);
	 }


	 public EmoticonsEditText(Context context, AttributeSet attrs)
	 {
		 super(context, attrs);
	 }


	 public EmoticonsEditText(Context context, AttributeSet attrs, int defStyle)
	 {
		 super(context, attrs, defStyle);
	 }
/**
 * 正则表达式匹配
 */
	 private Pattern buildPattern()
	 {
		 return Pattern.compile("\\[face_\\d{3}]", Pattern.CASE_INSENSITIVE);
	 }


	 /**
	  * Builds the spanned copy and only switches the result to it after every match has a span, so
	  * one unknown token leaves the whole text plain. For "hi[face_001]", the token "[face_001]"
	  * is found at 2 and spans 2 to 12, and the drawable looked up is "face_001". A token with no
	  * matching drawable gets id 0 from getIdentifier, which makes getDrawable throw; the empty
	  * catch then returns the original string.
	  */
	 private CharSequence replace(String text)
	 {
		 CharSequence localCharSequence=text;
		 try
		 {
			 int matchStart,matchEnd;
			 int text_size =(int)getTextSize();
			 String  regexStr;
			 SpannableString localSpannableString = new SpannableString(text);
			 Drawable localDrawable;
			 ImageSpan localImageSpan;
			 Matcher localMatcher = buildPattern().matcher(text);
			 String keyResStr;
			 int fromIndex=0;
			  while (localMatcher.find())
			  {	  
				  regexStr=localMatcher.group();			  
				  keyResStr=regexStr.substring(1,regexStr.length()-1);
				  localDrawable=getResources().getDrawable(getContext().getResources().getIdentifier(keyResStr,"drawable",getContext().getPackageName()));
				  // The image is square with sides up to the text size, so it scales with the
				  // font, and it is inset by 4 pixels at the top-left.
				  localDrawable.setBounds(4, 4, text_size, text_size);
				  localImageSpan = new ImageSpan(localDrawable, ImageSpan.ALIGN_BASELINE);
				  matchStart = text.indexOf(regexStr, fromIndex);
				  matchEnd = matchStart + regexStr.length();
				  if (matchStart >= 0)
					  localSpannableString.setSpan(localImageSpan, matchStart, matchEnd,
				            	        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				  // The next indexOf search starts at the last character of this token, which
				  // keeps a repeated token from resolving to the same earlier position.
				  fromIndex = matchEnd - 1;
			  }
			  localCharSequence = localSpannableString;
		 }
		 catch (Exception localException)
		 {
		 }
		 return localCharSequence;
	 }

	 @Override
	 public void setText(CharSequence str, BufferType type)
	 {
		 // Null or empty text skips the regex work. Any other text is turned into a String first,
		 // so spans already on the input are dropped before the emoticon spans are added.
		 if (!TextUtils.isEmpty(str)){
			 super.setText(replace(str.toString()), type);
		 }else{
			 super.setText(str, type);
		 }		
	 }
	 
}
