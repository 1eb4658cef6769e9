// Replacement for the Overlap2D runtime, which is not served here: reads project.dt and loads each
// image from images/<name>.png on first use.
package com.uwsoft.editor.renderer.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.ObjectMap;
import com.uwsoft.editor.renderer.data.ProjectInfoVO;

public class ResourceManager implements IResourceRetriever {
    private final ProjectInfoVO projectVO = new Json().fromJson(ProjectInfoVO.class, Gdx.files.internal("project.dt"));
    private final ObjectMap<String, TextureRegion> regions = new ObjectMap<String, TextureRegion>();

    @Override
    public ProjectInfoVO getProjectVO() {
        return projectVO;
    }

    @Override
    public TextureRegion getTextureRegion(String imageName) {
        if (!regions.containsKey(imageName)) {
            regions.put(imageName, new TextureRegion(new Texture("images/" + imageName + ".png")));
        }
        return regions.get(imageName);
    }
}
