/*
 * Runs a countdown of total seconds, 30 at first, timed from construction and split into minute
 * and second digits for display. calculate must be called to refresh the values. A pause followed
 * by a resume moves the start forward, so paused time is not counted.
 */
package com.welritia.libgdxstuffs;

public class TimeManager {
	
public double current_time;
	
    public double timegone = 0,pauseTime = 0;
	
    public int seconds=0,mins=0;
	
	public short m1=0,m2=0,s1=0,s2=0;

    int total=30,rem=0;

	public double start_time;
	
	public boolean over=false;
	
	TimeManager(){
		
		start_time = System.currentTimeMillis();
	}
	
	
	public void calculate()
	{
		current_time = System.currentTimeMillis();
		 timegone = current_time-start_time;
		 
		  if(!over)
		  {  
			  // With total 30 and 12500 ms gone, rem is (int)17.5 = 17, giving the digits 0, 0, 1,
			  // 7.
			  rem =(int )(total-timegone/1000);	
			  m1=(short) ((rem/60)/10);
			  m2=(short) ((rem/60)%10);
			  s1=(short) ((rem%60)/10);
			  s2=(short) ((rem%60)%10);
			  
			  mins=(int) (timegone/1000/60);
			  seconds=(int) (timegone/1000%60);  // display these variables
		  }
		  
		  if(rem<=0)
			  over = true;
		  
	}
	
	
	public void pause()		
	{	
		calculate();
		pauseTime = current_time;				//pausing the game
	}
	
	
	public void addTime(int sec)
	{
		System.out.println("Time Pause Called");
		
		total+=sec;
	}
	
	public void LessTime(int sec)
	{
		System.out.println("Time Pause Called");
	
		total-=sec;
	}
	

	public void resume()
	{
	    calculate();
		if(pauseTime!=0)
		{
		    start_time+=(current_time-pauseTime);    //resuming the game
		    System.out.println(pauseTime+" pt st"+start_time);
		}
		pauseTime = 0;

	}

}
