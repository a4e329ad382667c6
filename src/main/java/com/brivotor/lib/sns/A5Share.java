/*
 * Shares a message through an Android ACTION_SEND chooser and treats auth as always successful.
 * With no picture path it sends plain text. With a path it decodes the file, halves its size,
 * writes it as JPEG bytes to a fixed external-storage file and sends an image intent aimed at one
 * share activity. A decode or write failure calls onFail with SHARE instead of sending, and send
 * never calls onSuccess.
 */
package com.brivotor.lib.sns;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.brivotor.lib.A5Lib;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class A5Share extends A5WeiboBase  {

	public A5Share(Activity activity) {
		super(activity);
	}

	@Override
	public boolean isPass() {
		// Always passes, so callers need no authorization step.
		return true;
	}
	
	@Override
	public void auth(A5SnsCallback a5SnsCallback) {
		// Succeeds synchronously with code 0 and no real authorization.
		a5SnsCallback.onSuccess(0);
	}
	
	@Override
	public void send(A5SnsMsg a5SnsMsg, A5SnsCallback a5SnsCallback) {
		
		// The message must be an A5WeiboMsg, or this cast throws ClassCastException before either
		// path runs.
		String picUrl = ((A5WeiboMsg) a5SnsMsg).getPic_url();
		if(picUrl!=null)
		{
			Log.d("A5SNS_SHARE", "1");
			Bitmap bm = BitmapFactory.decodeFile(picUrl); 
			if(bm != null)
			{
				Log.d("A5SNS_SHARE", "1");
				// Both sides are halved with integer division, e.g. 801x600 becomes 400x300.
				bm = Bitmap.createScaledBitmap(bm, bm.getWidth()/2, bm.getHeight()/2, true);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();   
				// At quality 100 the scaled image is encoded fully into memory before the file is
				// opened.
				bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);   
				     
				// The path is fixed, so each share overwrites the previous image.
				File f = new File("/mnt/sdcard/hcpicture.png");  

				FileOutputStream fos = null;  
				BufferedOutputStream bos = null;
				try {
					fos = new FileOutputStream(f);
					bos = new BufferedOutputStream(fos);
					bos.write(baos.toByteArray());
				} catch (IOException e) {
					e.printStackTrace();
					// A null file marks a failed write or close and leads to onFail(SHARE) below.
					f = null;
				}finally
				{
					// A failure while closing also clears f, so an image that was written but not
					// closed cleanly is not shared.
					try {
						baos.close();
						bos.close();
						fos.close();
					} catch (Exception e) {
						Log.d("A5SNS_SHARE", "close stream");
						e.printStackTrace();
						f = null;
					}
				}
				
				if(f!=null)
				{			
					Intent intent = new Intent(android.content.Intent.ACTION_SEND);
					intent.setType("image/*");

					ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
					// An explicit component makes the intent target that one activity, and the
					// chooser wraps it.
					intent.setComponent(comp);
					intent.putExtra(android.content.Intent.EXTRA_SUBJECT,"分享");   /*主题*/
					intent.putExtra(android.content.Intent.EXTRA_TEXT,a5SnsMsg.getText());
					// The stream extra is a file URI built from its own fixed string, not from f.
					intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/hcpicture.png"));
					intent.putExtra("Kdescription", a5SnsMsg.getText());
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					activity.startActivity(Intent.createChooser(intent, "分享"));
				}
				else
				{

					a5SnsCallback.onFail(A5Lib.A5Sns.SHARE, "");
				}
			}
			else
			{

				// An unreadable picture file also fails with SHARE and sends nothing.
				a5SnsCallback.onFail(A5Lib.A5Sns.SHARE, "");
			}	
		}
		else
		{
		   // With no picture path, a plain-text intent with only subject and text opens through a
		   // chooser with no target component.
		   Intent intent = new Intent(android.content.Intent.ACTION_SEND);   
		   intent.setType("text/plain"); 
		   intent.putExtra(android.content.Intent.EXTRA_SUBJECT,"分享");   
		   intent.putExtra(android.content.Intent.EXTRA_TEXT,a5SnsMsg.getText());

		   intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		   activity.startActivity(Intent.createChooser(intent, "分享"));
		}   
	}
}
