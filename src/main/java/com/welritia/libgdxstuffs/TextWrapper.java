package com.welritia.libgdxstuffs;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A text and the point it is drawn at.
 */
public class TextWrapper {

	String text;
	float x, y;

	public TextWrapper(String text, float x, float y) {
		this.text = text;
		this.x = x;
		this.y = y;
	}

	public void draw(SpriteBatch batch, BitmapFont font) {
		font.draw(batch, text, x, y);
	}
}
