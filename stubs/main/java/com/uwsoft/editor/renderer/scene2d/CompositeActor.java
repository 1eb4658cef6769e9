// Replacement for the Overlap2D runtime, which is not served here: a library item as a scene2d
// group of its images and labels, sized as the item.
package com.uwsoft.editor.renderer.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.uwsoft.editor.renderer.data.CompositeItemVO;
import com.uwsoft.editor.renderer.data.LabelVO;
import com.uwsoft.editor.renderer.data.SimpleImageVO;
import com.uwsoft.editor.renderer.resources.IResourceRetriever;

public class CompositeActor extends Group {
    private static BitmapFont font;

    public CompositeActor(CompositeItemVO vo, IResourceRetriever ir) {
        if (font == null) {
            font = new BitmapFont();
        }
        for (SimpleImageVO imageVO : vo.composite.sImages) {
            Image image = new Image(ir.getTextureRegion(imageVO.imageName));
            image.setPosition(imageVO.x, imageVO.y);
            image.setScale(imageVO.scaleX, imageVO.scaleY);
            image.setColor(toColor(imageVO.tint));
            addActor(image);
        }
        for (LabelVO labelVO : vo.composite.sLabels) {
            // Every label here is drawn in libGDX's default BitmapFont, whatever font the item
            // names, while the Overlap2D runtime takes each label's font and size from the
            // resource retriever.
            Label label = new Label(labelVO.text, new Label.LabelStyle(font, toColor(labelVO.tint)));
            label.setPosition(labelVO.x, labelVO.y);
            addActor(label);
        }
        setSize(vo.width, vo.height);
    }

    private static Color toColor(float[] tint) {
        return tint == null ? Color.WHITE : new Color(tint[0], tint[1], tint[2], tint[3]);
    }
}
