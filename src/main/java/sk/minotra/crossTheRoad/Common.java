/*
 * Static helpers shared by the game: a score formatter with dot-separated thousands, a
 * seconds-to-clock formatter, console tracing, and a menu rectangle chosen from the screen size.
 * None of them keep state, so any screen can call them in any order.
 */
package sk.minotra.crossTheRoad;

import sk.minotra.crossTheRoad.util.Rectangle;

public class Common {

	public static String scoreToPrint(int score) {
		String myStr = "";
		// Takes three digits per pass and pads each group with zeros, so 1002003 becomes
		// 1.002.003. The leading group gets no padding. A negative score skips the loop and prints
		// as it is.
		while (score >= 1000) {
			if ((score % 1000) < 10)
				myStr = ".00" + Integer.toString(score % 1000) + myStr;
			else if ((score % 1000) < 100)
				myStr = ".0" + Integer.toString(score % 1000) + myStr;
			else
				myStr = "." + Integer.toString(score % 1000) + myStr;
			score /= 1000;
		}
		myStr = Integer.toString(score) + myStr;
		return myStr;
	}

	public static String secToTime(int sec) {
		String sTime = "";

		// LONG TIME =====================================================
		int _sec = sec / 3600;
		// Hours are printed only when nonzero and are not padded, so 3725 gives 1:02:05 while 125
		// gives 02:05.
		if (_sec > 0)
			sTime += Integer.toString(_sec) + ":";

		// MID VALUE =====================================================
		int _min = (sec % 3600) / 60;

		if (_min > 9)
			sTime += Integer.toString(_min) + ":";
		else if (_min > 0)
			sTime += "0" + Integer.toString(_min) + ":";
		else
			sTime += "00:";

		// SHORT SEC =====================================================
		_sec = sec % 60;
		if (_sec > 9)
			sTime += Integer.toString(_sec);
		else if (_sec > 0)
			sTime += "0" + Integer.toString(_sec);
		else
			sTime += "00";

		return sTime;
	}


	public static void trace(String t){System.out.println(t);}
	public static void trace(int t){System.out.println(t);}
	public static void trace(boolean t){System.out.println(t);}
	
	public static Rectangle getMenuArea(int _iWidth,int _iHeight){
		
		int _TOP,_BOTTOM;
		_TOP=_BOTTOM=0;

	// Bands of screen height choose the top and bottom margins. Heights above 960 leave both at
	// zero, so the whole screen becomes the menu. Example: height 300 and width 240 fall in the
	// 320 band and give top 100 and bottom 20, which is a 240x180 area at y=100.
	if(_iHeight<=130){_TOP = 30;_BOTTOM = 5;}
	else if (_iHeight<=149){_TOP = 45;_BOTTOM = 10;}
	else if(_iHeight<=160){_TOP = 50;_BOTTOM = 25;}
	else if(_iHeight<=176){_TOP = 65;_BOTTOM = 15;}
	else if (_iHeight<=208){_TOP = 65;_BOTTOM = 20;} 
	else if (_iHeight<=220){_TOP = 70;_BOTTOM = 20;} 
	else if (_iHeight<=240){_TOP = 80;_BOTTOM = 27;} 
	else if (_iHeight<=260){_TOP = 85;_BOTTOM = 20;} 
	else if (_iHeight<=287){_TOP = 85;_BOTTOM = 20;} 
	else if (_iHeight<=320)
	{
		// Within this band only a width of exactly 480 gets the other margins.
		if (_iWidth==480)
		{
				_TOP = 120;_BOTTOM = 5;
			 }else{
				 _TOP = 100;_BOTTOM = 20;
			 }
		}  
	else if (_iHeight<=348){_TOP = 100;_BOTTOM = 25;} 
	else if (_iHeight<=360){_TOP = 120;_BOTTOM = 40;} 
	else if (_iHeight<=416){_TOP = 125;_BOTTOM = 75;}
	else if (_iHeight<=432){_TOP = 100;_BOTTOM = 132;}
	else if (_iHeight<=480){_TOP = 140;_BOTTOM = 25;} 
	else if (_iHeight<=640)
	{
		if (_iWidth==480)
		 {
			 _TOP = 180;_BOTTOM = 40;
		 }else{
			 _TOP = 200;_BOTTOM = 140;
		 }
	 }
	else if (_iHeight<=696){_TOP = 240;_BOTTOM = 70;} 
	else if (_iHeight<=854){_TOP = 260;_BOTTOM = 140;}
	else if (_iHeight<=960){_TOP = 260;_BOTTOM = 170;} 
		return new Rectangle(0, _TOP , _iWidth, _iHeight - _TOP - _BOTTOM);
		
	
		
	}
}
