/*
 * Estimates the distance between two points given as longitude and latitude in degrees with a
 * flat-earth approximation, returned as kilometres text.
 */
package com.pelmebex.util;

import java.text.DecimalFormat;

public class GetDistance {
   
    // 地球半径（米）
    private static final double R = 6371229;   
    private static final double PI = 3.141592653589793;
    private static String result;
        
    public static String getDistance(double longt1, double lat1, double longt2, double lat2) {
    	if(longt2 != 0 && lat2 != 0 && longt1 != 0 && lat1 != 0){
    		double y, x, distance;

            // If any coordinate is exactly zero the result is "0Km". Otherwise one degree of
            // latitude alone gives about 111198.9 m, shown as "111.2Km".
            x = (longt2 - longt1) * PI * R * Math.cos(((lat1 + lat2) / 2.0 * PI / (180.0))) / 180.0;
            
            y = (lat2 - lat1) * PI * R / (180);
            
            distance = Math.hypot(x, y);
            DecimalFormat df =new DecimalFormat("#.##");
            result = df.format(distance/1000)+"Km" ;
    	}else{
    		result = "0Km";
    	}
        return result;
                
    }
    
}
