// Stand-in of the host type com.mojang.blaze3d.systems.RenderSystem (Minecraft 1.16.5).
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;

import java.util.ArrayDeque;
import java.util.Deque;

/** Tracks a 2-D transform (scale then translate) so that draw lines say where things land. */
public class RenderSystem {
    private static float scaleX = 1, scaleY = 1, moveX, moveY;
    private static final Deque<float[]> STACK = new ArrayDeque<>();

    public static void pushMatrix() {
        STACK.push(new float[] {scaleX, scaleY, moveX, moveY});
    }

    public static void popMatrix() {
        float[] saved = STACK.pop();
        scaleX = saved[0];
        scaleY = saved[1];
        moveX = saved[2];
        moveY = saved[3];
    }

    public static void scalef(float x, float y, float z) {
        scaleX *= x;
        scaleY *= y;
    }

    public static void translatef(float x, float y, float z) {
        moveX += scaleX * x;
        moveY += scaleY * y;
    }

    public static void color4f(float red, float green, float blue, float alpha) {
    }

    public static void enableBlend() {
    }

    public static void blendFunc(GlStateManager.SourceFactor source, GlStateManager.DestFactor dest) {
    }

    public static void enableRescaleNormal() {
    }

    public static void disableRescaleNormal() {
    }

    public static void enableAlphaTest() {
    }

    public static void disableAlphaTest() {
    }

    public static void defaultAlphaFunc() {
    }

    public static void enableDepthTest() {
    }

    /** Where a local x lands on screen. */
    public static float screenX(float x) {
        return moveX + scaleX * x;
    }

    /** Where a local y lands on screen. */
    public static float screenY(float y) {
        return moveY + scaleY * y;
    }

    /** How long one local unit along x is on screen. */
    public static float sizeX() {
        return Math.abs(scaleX);
    }

    /** How long one local unit along y is on screen. */
    public static float sizeY() {
        return Math.abs(scaleY);
    }

    /** "x,y": where a local point lands, in whole pixels. */
    public static String point(float x, float y) {
        return Math.round(screenX(x)) + "," + Math.round(screenY(y));
    }

    /** "wxh": the on-screen size of a local width and height, in whole pixels. */
    public static String size(float w, float h) {
        return Math.round(w * sizeX()) + "x" + Math.round(h * sizeY());
    }

    /** Back to the identity transform with an empty stack (start of a frame). */
    public static void resetTransform() {
        scaleX = 1;
        scaleY = 1;
        moveX = 0;
        moveY = 0;
        STACK.clear();
    }
}
