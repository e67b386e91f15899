/*
 * A Sprite that moves at a fixed speed toward a target position, can play a click pulse, and can
 * draw a centred text label. Callers set targets with setTargetX/setTargetY and call update every
 * frame. setX/setY jump to a position and also make it the target. doClick starts a scale pulse;
 * when the scale returns to 1, isFinishedClick is true until reset or the next doClick. isFinished
 * marks arrival at a target and stays set until reset.
 */
package com.elvatra.runjump.screen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

public class TweenObj extends Sprite {

	private float startX, startY;
	private float targetX, targetY;
	private float speed;
	public final int STATE_READY = 0;
	public final int STATE_MOVING = 1;
	private int state;
	private boolean scaleUp;

	private boolean click;
	private boolean isFinished = false, isFinishedClick = false;

	private String text;
	private BitmapFont font;
	private BitmapFont.BitmapFontData fontData;
	private GlyphLayout layout;
	private float textX, textY, textW, textH;
	private float fontScale;

	public TweenObj(Texture tex, float startX, float startY) {
		super(tex);

		isFinishedClick = false;
		click = false;

		// The origin is at the centre, so setScale grows the sprite around its middle.
		this.setOrigin(tex.getWidth() / 2, tex.getHeight() / 2);

		this.setX(startX);
		this.setY(startY);

		this.startX = startX;
		this.startY = startY;

		targetX = startX;
		targetY = startY;

		speed = 1900;
		scaleUp = true;
	}

	public TweenObj(Texture tex, float startX, float startY, String text, BitmapFont font) {
		super(tex);

		isFinishedClick = false;
		click = false;

		this.setOrigin(tex.getWidth() / 2, tex.getHeight() / 2);

		this.setX(startX);
		this.setY(startY);

		this.startX = startX;
		this.startY = startY;

		targetX = startX;
		targetY = startY;

		this.text = text;
		this.font = font;

		// Measure the label at its initial scale
		// The font's data is shared, so setScale here affects every label drawn with this font.
		fontData = this.font.getData();

		fontScale = 1.5f;
		fontData.setScale(fontScale);

		layout = new GlyphLayout();
		layout.setText(this.font, this.text);

		// Measured once and used by draw for centring, even though fontScale changes later during
		// pulses.
		textW = layout.width;
		textH = layout.height;

		speed = 1900;
		scaleUp = true;
	}

	public void setSpeed(float s) {
		this.speed = s;
	}

	/**
	 * A direct placement also becomes the target, so update does not slide the sprite back to an
	 * old target.
	 */
	@Override
	public void setY(float Y) {
		super.setY(Y);
		targetY = Y;
	}

	@Override
	public void setX(float X) {
		super.setX(X);
		targetX = X;
	}

	@Override
	public float getY() {
		return super.getY();
	}

	/**
	 * Clears the flags only; position, target and scale are left as they are.
	 */
	public void reset() {
		isFinished = false;
		isFinishedClick = false;
		click = false;
		scaleUp = true;
	}

	// Steps towards targetY without resetting the target
	private void moveVertical(float delta) {
		// A step that would overshoot snaps to the target and sets isFinished: y 100, target 90,
		// speed 1900 and delta 0.016 give a step of 30.4, so y becomes 90.
		if (super.getY() > targetY) {
			if ((super.getY() - speed * delta) > targetY) {
				super.setY(super.getY() - speed * delta);
			} else {
				super.setY(targetY);
				isFinished = true;
			}
		}

		if (super.getY() < targetY) {
			if ((super.getY() + speed * delta) < targetY) {
				super.setY(super.getY() + speed * delta);
			} else {
				super.setY(targetY);
				isFinished = true;
			}
		}
	}

	@Override
	public void setTexture(Texture tex) {
		super.setTexture(tex);
	}

	public void setTargetX(float X) {
		this.targetX = X;
	}

	public void setTargetY(float Y) {
		this.targetY = Y;
	}

	// Steps towards targetX without resetting the target
	private void moveHorizontal(float delta) {
		if (super.getX() < targetX) {
			if ((super.getX() + speed * delta) < targetX) {
				super.setX(super.getX() + speed * delta);
			} else {
				super.setX(targetX);
				isFinished = true;
			}
		}

		if (super.getX() > targetX) {
			if ((super.getX() - speed * delta) > targetX) {
				super.setX(super.getX() - speed * delta);
			} else {
				super.setX(targetX);
				isFinished = true;
			}
		}
	}

	public boolean isFinished() {
		return isFinished;
	}

	public boolean isFinishedClick() {
		return isFinishedClick;
	}

	public Rectangle getRect() {
		return this.getBoundingRectangle();
	}

	/**
	 * Clearing isFinishedClick makes callers wait for this new pulse to end.
	 */
	public void doClick() {
		click = true;
		isFinishedClick = false;
	}

	public boolean clicked() {
		return click;
	}

	public float getStartX() {
		return startX;
	}

	/**
	 * Grows by delta until the scale passes 1.3, then shrinks until the next step would reach 1 or
	 * below, snaps to 1 and sets isFinishedClick. With the step of 0.04 that update passes at
	 * delta 0.016, that is about 8 frames up and 8 frames down.
	 */
	private void playScaleAnim(float delta) {

		if (scaleUp) {
			this.setScale(this.getScaleX() + delta);

			if (font != null) {
				fontScale += delta;
			}
		} else {

			if ((this.getScaleX() - delta) > 1) {

				this.setScale(this.getScaleX() - delta);

				if (font != null) {
					fontScale -= delta;
				}
			} else {
				// Subtracts the same excess the sprite loses when it snaps to 1, so the label
				// scale lands with it.
				fontScale -= this.getScaleX() - 1;
				this.setScale(1);
				click = false;
				scaleUp = true;
				isFinishedClick = true;
			}
		}

		if (this.getScaleX() > 1.3f) {
			scaleUp = false;
		}

	}

	/**
	 * The same up-and-down pulse with a 1.1 peak, but it loops forever and never touches the click
	 * flags.
	 */
	public void animate(float delta) {
		if (scaleUp) {
			this.setScale(this.getScaleX() + delta);

			if (font != null) {
				fontScale += delta;
			}
		} else {

			if ((this.getScaleX() - delta) > 1) {

				this.setScale(this.getScaleX() - delta);

				if (font != null) {
					fontScale -= delta;
				}
			} else {
				fontScale -= this.getScaleX() - 1;
				this.setScale(1);
				scaleUp = true;
			}
		}

		if (this.getScaleX() > 1.1f) {
			scaleUp = false;
		}
	}

	public void update(float delta) {

		// Exact comparison works because both move methods snap to the target.
		if (this.getY() != targetY) {
			moveVertical(delta);
		}

		if (this.getX() != targetX) {
			moveHorizontal(delta);
		}

		if (click) {
			playScaleAnim(delta * 2.5f);
		}

	}

	public void draw(SpriteBatch b) {
		super.draw(b);

		if (text != null) {

			// BitmapFont draws from the top of the text, so adding half the text height to the
			// sprite's middle centres the label vertically.
			textX = super.getX() + super.getWidth() / 2 - textW / 2;
			textY = super.getY() + textH / 2 + super.getHeight() / 2;

			// The font data is shared, so each label sets its own scale just before it draws.
			fontData.setScale(fontScale);
			font.draw(b, text, textX, textY);
		}
	}
}
