// Replacement for the Overlap2D runtime, which is not served here: reads scenes/<name>.dt, builds
// an entity per item under the root and a Box2D body per item with physics data, and runs the
// systems that move and draw them.
package com.uwsoft.editor.renderer;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.uwsoft.editor.renderer.components.NodeComponent;
import com.uwsoft.editor.renderer.components.TextureRegionComponent;
import com.uwsoft.editor.renderer.components.TransformComponent;
import com.uwsoft.editor.renderer.components.physics.PhysicsBodyComponent;
import com.uwsoft.editor.renderer.data.CompositeItemVO;
import com.uwsoft.editor.renderer.data.PhysicsBodyDataVO;
import com.uwsoft.editor.renderer.data.SimpleImageVO;
import com.uwsoft.editor.renderer.resources.IResourceRetriever;
import com.uwsoft.editor.renderer.resources.ResourceManager;

public class SceneLoader {
    /** World units per body unit. */
    private static final float PIXELS_PER_METER = 20f;

    public World world;
    private final Engine engine = new Engine();
    private final ResourceManager rm = new ResourceManager();
    private final SpriteBatch batch = new SpriteBatch();
    private final Entity root = new Entity();

    public void loadScene(String sceneName, final Viewport viewport) {
        world = new World(new Vector2(), true);
        CompositeItemVO scene = new Json().fromJson(CompositeItemVO.class, Gdx.files.internal("scenes/" + sceneName + ".dt"));
        NodeComponent node = new NodeComponent();
        root.add(node);
        engine.addEntity(root);
        for (SimpleImageVO vo : scene.composite.sImages) {
            Entity entity = new Entity();
            TransformComponent transform = new TransformComponent();
            transform.x = vo.x;
            transform.y = vo.y;
            entity.add(transform);
            TextureRegionComponent image = new TextureRegionComponent();
            image.region = rm.getTextureRegion(vo.imageName);
            image.width = image.region.getRegionWidth() * vo.scaleX;
            image.height = image.region.getRegionHeight() * vo.scaleY;
            entity.add(image);
            if (vo.physics != null) {
                PhysicsBodyComponent physics = new PhysicsBodyComponent();
                physics.body = createBody(vo, image, entity);
                entity.add(physics);
            }
            node.children.put(vo.itemIdentifier, entity);
            engine.addEntity(entity);
        }
        engine.addSystem(new IteratingSystem(Family.all(PhysicsBodyComponent.class, TransformComponent.class).get()) {
            @Override
            protected void processEntity(Entity entity, float deltaTime) {
                Vector2 position = entity.getComponent(PhysicsBodyComponent.class).body.getPosition();
                TransformComponent transform = entity.getComponent(TransformComponent.class);
                transform.x = position.x * PIXELS_PER_METER;
                transform.y = position.y * PIXELS_PER_METER;
            }
        });
        engine.addSystem(new IteratingSystem(Family.all(TextureRegionComponent.class, TransformComponent.class).get()) {
            @Override
            public void update(float deltaTime) {
                batch.setProjectionMatrix(viewport.getCamera().combined);
                batch.begin();
                super.update(deltaTime);
                batch.end();
            }

            @Override
            protected void processEntity(Entity entity, float deltaTime) {
                TextureRegionComponent image = entity.getComponent(TextureRegionComponent.class);
                TransformComponent transform = entity.getComponent(TransformComponent.class);
                batch.draw(image.region, transform.x - image.width / 2, transform.y - image.height / 2, image.width, image.height);
            }
        });
    }

    private Body createBody(SimpleImageVO vo, TextureRegionComponent image, Entity entity) {
        PhysicsBodyDataVO data = vo.physics;
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.values()[data.bodyType];
        bodyDef.position.set(vo.x / PIXELS_PER_METER, vo.y / PIXELS_PER_METER);
        Body body = world.createBody(bodyDef);
        PolygonShape box = new PolygonShape();
        // Each body here is a single box the size of the item's image, while the Overlap2D runtime
        // builds fixtures from the item's polygon shape.
        box.setAsBox(image.width / 2 / PIXELS_PER_METER, image.height / 2 / PIXELS_PER_METER);
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = box;
        fixtureDef.density = data.density;
        fixtureDef.friction = data.friction;
        fixtureDef.restitution = data.restitution;
        fixtureDef.isSensor = data.sensor;
        body.createFixture(fixtureDef);
        box.dispose();
        body.setUserData(entity);
        return body;
    }

    public IResourceRetriever getRm() {
        return rm;
    }

    public Engine getEngine() {
        return engine;
    }

    public Entity getRoot() {
        return root;
    }

    public SpriteBatch getBatch() {
        return batch;
    }
}
