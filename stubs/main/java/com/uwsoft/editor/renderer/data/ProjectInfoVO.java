// Replacement for the Overlap2D runtime, which is not served here: the project's library items by
// name.
package com.uwsoft.editor.renderer.data;

import java.util.HashMap;

public class ProjectInfoVO {
    public HashMap<String, CompositeItemVO> libraryItems = new HashMap<String, CompositeItemVO>();
}
