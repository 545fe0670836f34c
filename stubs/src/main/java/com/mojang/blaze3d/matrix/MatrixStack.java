// Stand-in of the host type com.mojang.blaze3d.matrix.MatrixStack (Minecraft 1.16.5).
package com.mojang.blaze3d.matrix;

/** Only carried from call to call; the 2-D transform lives in RenderSystem. */
public class MatrixStack {
}
