// Replacement for the Overlap2D runtime, which is not served here: serves the project and its
// images.
package com.uwsoft.editor.renderer.resources;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.uwsoft.editor.renderer.data.ProjectInfoVO;

public interface IResourceRetriever {
    ProjectInfoVO getProjectVO();

    TextureRegion getTextureRegion(String imageName);
}
