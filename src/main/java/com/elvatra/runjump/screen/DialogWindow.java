/*
 * Groups a body, a title and a row of buttons, all TweenObj, into one pop-up. setX and setY move
 * the body and then place every button in an equal-width slot across the body, 30 units above its
 * bottom edge. Call them after addButtons, since buttons added later stay where they are until the
 * next move. draw re-centers the title over the body every frame.
 */
package com.elvatra.runjump.screen;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;

//////////////////////////////////////////////////////////////////////////////
//
//  DialogWindow - used for pop-up windows with buttons
//               - the buttons are <centered> automatically
//
//////////////////////////////////////////////////////////////////////////////

public class DialogWindow {

    private TweenObj body;
    private TweenObj title;
    private Array<TweenObj> buttons;

    public DialogWindow(TweenObj body, TweenObj title) {
        this.body = body;
        this.title = title;
        buttons = new Array<TweenObj>();
    }

    /**
     * Appends without positioning the buttons; their place is computed only in setX or setY.
     */
    public void addButtons(TweenObj... buttons){
        this.buttons.addAll(buttons);
    }

    public Array<TweenObj> getButtons() {return buttons;}

    public void setY(float y){
        body.setY(y);
        // The target is set together with the position, so the body is placed at y rather than
        // moving toward an earlier target.
        body.setTargetY(y);
        float dialog_w = body.getWidth();
        // Center the buttons
        for (TweenObj b : buttons) {
            // Each button gets a slot of width dialog_w / size and is centered in it, e.g. body x
            // 100, width 600, three buttons 150 wide: slot 200, so button 1 goes to 100 + 200 + 25
            // = 325. indexOf compares by identity.
            b.setX(
                    body.getX() + buttons.indexOf(b, true) * (dialog_w / buttons.size) + (dialog_w / buttons.size - b.getWidth()) / 2
            );
            b.setTargetX(b.getX());
            b.setY(body.getY() + 30);
            b.setTargetY(b.getY());
        }
    }

    public void setX(float x){
        body.setX(x);
        body.setTargetX(x);
        float dialog_w = body.getWidth();
        // Center the buttons
        for (TweenObj b : buttons) {
            b.setX(
                    body.getX() + buttons.indexOf(b, true) * (dialog_w / buttons.size) + (dialog_w / buttons.size - b.getWidth()) / 2
            );
            b.setTargetX(b.getX());
            b.setY(body.getY() + 30);
            b.setTargetY(b.getY());
        }
    }

    public void update(float delta){
        body.update(delta);
        title.update(delta);
        for (TweenObj b : buttons)
            b.update(delta);
    }

    public void draw(SpriteBatch batch){
        body.draw(batch);
        // Center the title
        title.setX(body.getX() + body.getWidth() / 2 - title.getWidth() / 2);
        // The title's top edge sits 30 units below the body's top edge.
        title.setY(body.getY() + body.getHeight() - title.getHeight() - 30);
        title.draw(batch);

        for (TweenObj b : buttons)
            b.draw(batch);
    }
}
