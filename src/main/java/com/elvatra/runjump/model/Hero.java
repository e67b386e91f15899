package com.elvatra.runjump.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.elvatra.runjump.MainGame;

//////////////////////////////////////////////////////////////////////////////
//
//  Hero - a model class with an image of the Hero character
//
//////////////////////////////////////////////////////////////////////////////

public class Hero {

    // Constant rows and columns of the sprite sheet
    private static final int FRAME_COLS = 4;
    private static final int FRAME_ROWS = 4;

    public float leftX;
    public float rightX;

    // Objects used
    Animation<TextureRegion> walkAnimation;
    Texture walkSheet;
    SpriteBatch spriteBatch;

    // A variable for tracking elapsed time for the animation
    float stateTime;

    // Hero state
    public final int STATE_FALLING     = 1;
    public final int STATE_JUMP     = 2;
    public final int STATE_RUNNING = 3;
    public final int STATE_JUMP_ASCENDING   = 4;
    public final int STATE_JUMP_DESCENDING = 5;


    public final float targetFPS = 0.017f;  // target frame time in seconds

    // static image of the Hero
    TextureRegion staticFrame;

    // current image of the Hero
    public TextureRegion rgn;

    // static images to show while jumping
    TextureRegion jumpUp;
    TextureRegion jumpDown;

    // collision bounds of the Hero
    public Rectangle bounds;

    // jump Hero characteristics
    public float y;
    public float x;
    public float jumpPower;
    public float gravityAccel;

    // flying parameters
    public float flying_speed;
    public float fly_accel;
    public boolean isFlying = false;

    public int state;
    public float rotation;

    // create a new Hero and set position, jump/falling speed
    // get image, get jump/falling supporting images
    public Hero(MainGame game, TextureRegion one_frame_static_image) {
        init();

        // static image
        staticFrame = one_frame_static_image;

        Texture jumpUpT = new Texture(Gdx.files.internal("ice-jump-up.png"));
        Texture jumpDownT = new Texture(Gdx.files.internal("ice-jump-down.png"));
        jumpUp = new TextureRegion(jumpUpT);
        jumpDown = new TextureRegion(jumpDownT);

        rgn = staticFrame;
        bounds = new Rectangle();
        // For example 720 - 400 gives y = 320.
        y = game.config.SCREEN_HEIGHT - 400;  // virtual screen height minus start offset
        x = 100;
        jumpPower = 0;
		gravityAccel = 35;
        flying_speed = 0;
		fly_accel = 250;
		isFlying = false;

        state = STATE_FALLING;
    }

    public void resetJump() {
        jumpPower = 1000f;
        gravityAccel = 90;
    }

    public int getState() {
        return state;
    }

    /**
     * Going into STATE_JUMP reloads the jump impulse, STATE_FALLING zeroes the vertical speed and
     * STATE_JUMP_DESCENDING zeroes flying_speed, so callers must switch state here instead of writing state
     * directly.
     */
    public void setState(int st) {
        if (st == STATE_JUMP) {
            resetJump();
        }

        if (st == STATE_FALLING) {
            jumpPower = 0;
        }
        if (st == STATE_JUMP_DESCENDING) {
            flying_speed = 0;
        }

        state = st;
    }

	// Updates Hero jump, replacing images when jumping
	public void update(float delta) {

        // The state checks run one after another, so a jump that ends in this frame also gets one
        // falling step in the same frame.
        if (state == STATE_RUNNING) {
            animate();
        }
        if (state == STATE_JUMP) {
            rgn = jumpUp;
            y += jumpPower * delta;
            // Gravity is scaled by delta / targetFPS, so the loss per second stays the same at any
            // frame rate: at a 0.017 s frame, jumpPower drops by 90.
            jumpPower -= gravityAccel * (delta / targetFPS);
            if (jumpPower < 0) {
                setState(STATE_FALLING);
            }
        }

        if (state == STATE_FALLING) {
            rgn = jumpDown;
            y += jumpPower * delta;

            // Speeding up stops once the fall step per frame reaches 20 units, which caps the
            // falling speed.
            if ((jumpPower * delta) > -20) {
                jumpPower -= gravityAccel * (delta / targetFPS);
            }
        }

        if (state == STATE_JUMP_ASCENDING) {
            y += flying_speed * delta;
            // Climb speed grows by fly_accel * 2.5 per second, 625 with the default 250, while
            // descent moves at the fixed fly_accel rate.
            flying_speed += fly_accel * 2.5 * delta;
        }

        if (state == STATE_JUMP_DESCENDING) {
            y -= fly_accel * delta;
        }

        if (x < 0) x = 0;

        // Bounds follow the size of the current image, so they change as rgn switches between
        // walking and jump frames.
        bounds.set(x, y, rgn.getRegionWidth(), rgn.getRegionHeight());
	}

    /**
     * The sheet must be a 4 x 4 grid of frames of equal size; integer division cuts off any spare
     * pixels at the edges.
     */
    private void init() {
        // Load the sprite sheet as a Texture
        walkSheet = new Texture(Gdx.files.internal("ice-move.png"));

        // Use the split utility method to create a 2D array of TextureRegions. This is
        // possible because this sprite sheet contains frames of equal size and they are
        // all aligned.
        TextureRegion[][] tmp = TextureRegion.split(walkSheet,
                walkSheet.getWidth() / FRAME_COLS,
                walkSheet.getHeight() / FRAME_ROWS);

        // Place the regions into a 1D array in the correct order, starting from the top
        // left, going across first. The Animation constructor requires a 1D array.
        walkFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];
        int index = 0;
        for (int i = 0; i < FRAME_ROWS; i++) {
            for (int j = 0; j < FRAME_COLS; j++) {
                walkFrames[index++] = tmp[i][j];
            }
        }

        // Initialize the Animation with the frame interval and array of frames
        walkAnimation = new Animation<TextureRegion>(0.025f, walkFrames);

        // Instantiate a SpriteBatch for drawing and reset the elapsed animation
        // time to 0
        spriteBatch = new SpriteBatch();
        stateTime = 0f;
    }

    /**
     * Draws with its own batch between begin and end, so it must not be called while another
     * SpriteBatch is open. It advances time by the global frame delta, not by update's delta.
     */
    private void animate() {
        stateTime += Gdx.graphics.getDeltaTime();
        // Get current frame of animation for the current stateTime
        TextureRegion currentFrame = walkAnimation.getKeyFrame(stateTime, true);
        rgn = currentFrame;
        spriteBatch.begin();
        spriteBatch.draw(currentFrame, x, y);
        spriteBatch.end();
    }

    TextureRegion[] walkFrames;

    // releases the textures and the batch that this Hero loaded
    public void dispose() {
        walkSheet.dispose();
        jumpUp.getTexture().dispose();
        jumpDown.getTexture().dispose();
        spriteBatch.dispose();
    }

}
