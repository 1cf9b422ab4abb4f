/*
 * Builds the sprites the game draws and sizes them for the current screen. The constructor must
 * run first: it stores the screen size and derives the margins, the board cell size texWidth by
 * texHeight and the smaller block size, all static, which create_sprite then uses to cut regions
 * from sheets under data/ and size them. create_sprite ends by calling Coin_Animation. getWidth
 * and getHeight scale lengths given for a 1196 by 720 reference screen to the real one, and every
 * result lives in a public static field for other classes to read.
 */
package com.welritia.libgdxstuffs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TextureManager {
	
	public static float w,h;
    public static int topMargin,bottomMargin,leftMargin,rightMargin;
    public static int blockWidth,blockHeight;
    public static int texWidth,texHeight;
	public static Sprite diamond_sprite[] = new Sprite[6]; 
	public static Sprite HConnector_sprite,VConnector_sprite,blast9_sprite,Thunder,bomb_sprite,coin_bg,plus5_sprite,less5_sprite,bar,target_bg,diamond_bg,progress_bg,danger_sprite,progress,play_bg;
	public static Sprite box_sprite[] = new Sprite[6]; 
	public static Sprite diamond_animation_sprite[] = new Sprite[12];
    public static Sprite blast9_animation_sprite[] = new Sprite[11];
    public static Sprite color_bomb_sprite[] = new Sprite[5];
    public static Sprite bomb_animation_sprite[] = new Sprite[20];
    public static Sprite coin_animation_Sprite[][] = new Sprite[5][20];
    public static Sprite coin_sprite[] = new Sprite[6];
    public static Sprite sprite,temp,HThunder_animation_sprite[] = new Sprite[12],VThunder_animation_sprite[] = new Sprite[12];
    public static Sprite TimeMinus_sprite[] = new Sprite[26];
    public static int left,top,temp1=0;
    public static TextureRegion region;
    public static Texture texture,texture2;
    
    /**
     * With width 1196 each side margin is (int)47.84 = 47, texWidth is (int)(1102/16.5) = 66 and
     * blockWidth is (int)59.4 = 59, so a block leaves a 10% gap inside its cell. topMargin and
     * bottomMargin take C.top and C.bottom as percentages of the height, and texHeight divides the
     * height left between them by C.RAWS-1.
     */
    public TextureManager(float width,float height)
    {
    	this.w = width;
        this.h= height;
        // Initialization of required variables
  		topMargin=(int)((C.top*h)/100);
	    bottomMargin=(int)((C.bottom*h)/100);
	    leftMargin=(int)((w*4)/100);
	    rightMargin=(int)((w*4)/100);
	    texWidth = (int)((w-leftMargin-rightMargin)/16.5);
	    texHeight = (int)((h-topMargin-bottomMargin)/(C.RAWS-1));
	    blockWidth = (int)(texWidth-(texWidth*0.1));
	    blockHeight = (int)(texHeight-(texHeight*0.1));
    }
      
    
	/**
	 * Loads each sheet into the shared texture field, cuts regions from it and wraps them in
	 * sprites. Each sprite keeps its own region and texture, so reassigning texture and region for
	 * the next sheet leaves earlier sprites intact.
	 */
	public static void create_sprite(){
		
		// Initialization of background sprite
		texture = new Texture(Gdx.files.internal("data/bg1.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		region = new TextureRegion(texture,0,0,texture.getWidth(),texture.getHeight());
		play_bg = new Sprite(region);
		// The play background covers the height above the bottom margin but is placed half a cell
		// lower, so its bottom edge sits texHeight/2 below bottomMargin.
		play_bg.setSize(w,h-bottomMargin);
		play_bg.setOrigin(play_bg.getWidth()/2,play_bg.getHeight()/2);
		play_bg.setPosition(0,bottomMargin-(texHeight/2));
		
		// Initialization of bar sprite
		texture = new Texture(Gdx.files.internal("data/bar.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		region = new TextureRegion(texture,0,0,texture.getWidth(),texture.getHeight());
		bar = new Sprite(region);
		// The bar is 12% of the height tall but starts at 89%, so it overhangs the top by 1%: with
		// h=720 it spans y 640.8 to 727.2. The extra 10 of width overhangs the right edge.
		bar.setSize(w+10,(12*h)/100);
		bar.setPosition(0,h-((11*h)/100));
		
		
		// Initialization of background sprite
		texture = new Texture(Gdx.files.internal("data/bg.jpg"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		region = new TextureRegion(texture,0,0,texture.getWidth(),texture.getHeight());
		sprite = new Sprite(region);
		sprite.setSize(w,h);
		sprite.setOrigin(sprite.getWidth()/2,sprite.getHeight()/2);
		sprite.setPosition(0,0);
		
		// Initialization of COIN sprite
		texture = new Texture(Gdx.files.internal("data/coin_texture.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// The sheet holds 49x60 cells two across. Pass 0 takes the top-left cell as coin_bg, then
		// sets left to 49 so coin_sprite[0] gets the top-right cell; passes 1 to 4 take the left
		// and right cells at y 60 and then y 120.
		for( int i=0;i<5;i++){
			top = 0; left = 0;
			if(i==0){ region = new TextureRegion(texture,left,top,49,60); coin_bg = new Sprite(region); coin_bg.setSize(getWidth(49),getHeight(55)); left = 49; }
			else if(i==1) top = 60;
			else if(i==2) { left = 49; top = 60; }
			else if(i==3) top = 120;
			else if(i==4) { left = 49; top = 120; }
			region = new TextureRegion(texture,left,top,49,60);
			coin_sprite[i] = new Sprite(region);
			// On a 1196x720 screen getWidth(49) and getHeight(55) return 49 and 55; on 598x360
			// they return 24 and 27.
			coin_sprite[i].setSize(getWidth(49),getHeight(55));
		}
		

		// Initialization of diamond sprite
		texture = new Texture(Gdx.files.internal("data/diamond_texture.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		for( int i=0;i<5;i++){
			// Five 62-pixel cells in one row fill indices 0 to 4, each sized to a block.
			region = new TextureRegion(texture,i*62,0,62,62);
			diamond_sprite[i] = new Sprite(region);
			diamond_sprite[i].setSize(blockWidth,blockHeight);
		}
		
		// Initialization of diamond_animation sprite
		texture = new Texture(Gdx.files.internal("data/diamond_animation_texture.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		for( int i=0;i<12;i++){
			// Twelve 85-pixel frames stacked down the sheet, drawn at full cell size rather than
			// block size.
			region = new TextureRegion(texture,0,i*85,85,85);
			diamond_animation_sprite[i] = new Sprite(region);
			diamond_animation_sprite[i].setSize(texWidth,texHeight);
		}
		
		
		// Initialization of power sprites and diamond_bg sprite
		texture = new Texture(Gdx.files.internal("data/power_texture.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// The sheet is a grid of 62-pixel cells: the first row holds the two connectors, the
		// second diamond_bg and blast9, and the third Thunder. Only diamond_bg is sized to the
		// full cell.
		region = new TextureRegion(texture,0,0,62,62);
	    VConnector_sprite = new Sprite(region);
	    VConnector_sprite.setSize(blockWidth,blockHeight);
		region = new TextureRegion(texture,62,0,62,62);
		HConnector_sprite = new Sprite(region);
		HConnector_sprite.setSize(blockWidth,blockHeight);
		region = new TextureRegion(texture,0,62,62,62);
		diamond_bg = new Sprite(region);
	    diamond_bg.setSize(texWidth,texHeight);
	    region = new TextureRegion(texture,62,62,62,62);
		blast9_sprite = new Sprite(region);
		blast9_sprite.setSize(blockWidth,blockHeight);
		region = new TextureRegion(texture,0,124,62,62);
	    Thunder = new Sprite(region);
		Thunder.setSize(blockWidth,blockHeight);
	
		
		// Initialization of bomb_animation sprite
		texture = new Texture(Gdx.files.internal("data/bomb_animation_texture1.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Two sheets of ten 102-pixel frames stacked vertically fill bomb_animation_sprite 0 to 9
		// and then 10 to 19, each frame covering 3 by 3 cells.
		for( int i=0;i<10;i++){
			   region = new TextureRegion(texture,0,i*102,102,102);
			   bomb_animation_sprite[i] = new Sprite(region);
			   bomb_animation_sprite[i].setSize(texWidth*3,texHeight*3);
		}
		
		// Initialization of bomb_animation sprite
		texture = new Texture(Gdx.files.internal("data/bomb_animation_texture2.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		for( int i=0;i<10;i++){
			   region = new TextureRegion(texture,0,i*102,102,102);
			   bomb_animation_sprite[i+10] = new Sprite(region);
			   bomb_animation_sprite[i+10].setSize(texWidth*3,texHeight*3);
		}
   
		
		// Initialization of thunder_animation sprite
		texture = new Texture(Gdx.files.internal("data/HThunder_animation.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		texture2 = new Texture(Gdx.files.internal("data/VThunder_animation.png"));
		texture2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		for( int i=0;i<12;i++){
			   // Horizontal frames are 1024x82 strips stacked down their sheet and stretched to
			   // the screen width by one cell. Vertical frames are 62x659 strips side by side,
			   // drawn one cell wide and C.RAWS cells tall.
			   region = new TextureRegion(texture,0,i*82,1024,82);
			   HThunder_animation_sprite[i] = new Sprite(region);
			   HThunder_animation_sprite[i].setSize(w,texHeight);
			   
			   region = new TextureRegion(texture2,i*62,0,62,659);
			   VThunder_animation_sprite[i] = new Sprite(region);
			   VThunder_animation_sprite[i].setSize(texWidth,texHeight*C.RAWS);
		}
		
		// Initialization of colorbomb sprite
		texture = new Texture(Gdx.files.internal("data/color_bomb_texture.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		for( int i=0;i<5;i++){
			region = new TextureRegion(texture,i*62,0,62,62);
			color_bomb_sprite[i] = new Sprite(region);
			color_bomb_sprite[i].setSize(blockWidth,blockHeight);
		}
		
		// The 30-pixel target background sits right after the five 62-pixel bombs in the same
		// sheet, at x = 5*62 = 310.
		region = new TextureRegion(texture,310,0,30,30);
		target_bg = new Sprite(region);
		target_bg.setSize(getWidth(28),getHeight(28));

		
		// Initialization of danger sprite and other
		texture = new Texture(Gdx.files.internal("data/newpower.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Three 62-pixel cells in a row give danger, less5 and plus5, each sized to a block.
		region = new TextureRegion(texture,0,0,62,62);
		danger_sprite = new Sprite(region);
		danger_sprite.setSize(blockWidth,blockHeight);
		region = new TextureRegion(texture,62,0,62,62);
		less5_sprite = new Sprite(region);
		less5_sprite.setSize(blockWidth,blockHeight);
		region = new TextureRegion(texture,124,0,62,62);
		plus5_sprite = new Sprite(region);
		plus5_sprite.setSize(blockWidth,blockHeight);
		
		//Initialization of timeminus sprite
		texture2 = new Texture(Gdx.files.internal("data/timeminus.png"));
		texture2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Fills the 26 TimeMinus frames from one column of 130-pixel frames. Passes 0 to 2 take 7
		// frames each and pass 3 takes 5, so 21 + 5 = 26, and temp1 both indexes the array and
		// sets each frame's y offset.
		for( int i=0;i<4;i++){
		  if(i<3){
			   for(int j=0;j<7;j++)
			     {
				    region = new TextureRegion(texture2,0,temp1*130,130,130);
				    TimeMinus_sprite[temp1] = new Sprite(region);
				    TimeMinus_sprite[temp1].setSize(getWidth(130),getHeight(130));
				    temp1++;	 		    
		         }
		  }
		 else{
		   for(int k=0;k<5;k++)
		   {
          region = new TextureRegion(texture2,0,temp1*130,130,130);
		  TimeMinus_sprite[temp1] = new Sprite(region);
		  TimeMinus_sprite[temp1].setSize(getWidth(130),getHeight(130));
		  temp1++;
		   }
		   }
		 // temp1 is static, so it is set back to 0 once it reaches 26, letting a later
		 // create_sprite call fill the frames again from index 0 rather than stepping past the
		 // 26-slot array.
		 if(temp1>=26)
          temp1=0;
		}
		
		Coin_Animation();
		}
	
	
	
	/**
	 * Loads five coin sheets, one per row x of coin_animation_Sprite, each a row of twenty
	 * 51-pixel frames sized to a block.
	 */
	public static void Coin_Animation(){
		
		for (int x=0;x<5;x++){
		// x only runs from 0 to 4, so one branch assigns texture on every pass before setFilter
		// uses it.
		if(x==0)
			texture = new Texture(Gdx.files.internal("data/coin1_animation_texture.png"));
		else if(x==1)
			texture = new Texture(Gdx.files.internal("data/coin2_animation_texture.png"));
		else if(x==2)
			texture = new Texture(Gdx.files.internal("data/coin3_animation_texture.png"));
		else if(x==3)
			texture = new Texture(Gdx.files.internal("data/coin4_animation_texture.png"));
		else if(x==4)
			texture = new Texture(Gdx.files.internal("data/coin5_animation_texture.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
				for( int i=0;i<20;i++){
						   region = new TextureRegion(texture,i*51,0,51,51);
						   coin_animation_Sprite[x][i] = new Sprite(region);
						   coin_animation_Sprite[x][i].setSize(blockWidth,blockHeight);
				}
						
		}
		
		
	}
	
	/**
	 * Scales a height given for the 720-pixel reference to the current height, truncating: with
	 * h=1080, getHeight(28) is (int)42.0 = 42.
	 */
	public static int getHeight(float h1)
	{
		return ((int)((h*h1)/720));
	}

	/**
	 * Scales a width against the 1196-pixel reference: with w=1920, getWidth(130) is about 208.7,
	 * truncated to 208.
	 */
	public static int getWidth(float f) {	
		return ((int)((w*f)/1196));
	}

}
