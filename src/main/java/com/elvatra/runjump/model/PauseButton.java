package com.elvatra.runjump.model;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;

//////////////////////////////////////////////////////////////////////////////
//
//  PauseButton - a model class with Button class field
//
//////////////////////////////////////////////////////////////////////////////

public class PauseButton extends Actor {
    /**
     * The Actor's own bounds are not set from the sprite.
     */
    public PauseButton(Texture img) {
        sprite = new Sprite(img);
    }

    public Sprite sprite;
}
