package com.elvatra.runjump.model;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;

//////////////////////////////////////////////////////////////////////////////
//
//  PauseButton - a model class with Button class field
//
//////////////////////////////////////////////////////////////////////////////

public class PauseButton extends Actor {
    /**
     * The Actor's size is taken from the sprite, so a touch on the drawn button hits it.
     */
    public PauseButton(Texture img) {
        sprite = new Sprite(img);
        setSize(sprite.getWidth(), sprite.getHeight());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        sprite.setPosition(getX(), getY());
        sprite.draw(batch);
    }

    public Sprite sprite;
}
