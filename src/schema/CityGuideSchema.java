import de.greenrobot.daogenerator.DaoGenerator;
import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

/** The guide's database; the build generates its greenDAO classes into the folder args[0]. */
public class CityGuideSchema {

    static Schema schema = new Schema(1, "com.dratarel.cityguide.models");

    public static void main(String[] args) throws Exception {
        entity("Language", "code");
        Entity category = entity("Category", "slug");
        // Property order sets the generated constructor's argument order, which GuideTest relies
        // on: Category(id, slug, categoryId, referenceCategoryId).
        category.addLongProperty("categoryId");
        category.addLongProperty("referenceCategoryId");
        Entity poi = entity("Poi");
        poi.addLongProperty("categoryId");
        poi.addBooleanProperty("showOnTop");
        // The loop gives Poi and Event the same place fields in the same order.
        for (Entity place : new Entity[]{poi, entity("Event")}) {
            place.addDoubleProperty("latitude");
            place.addDoubleProperty("longitude");
            for (String text : new String[]{"externalImageUrl", "address", "phone", "www"}) {
                place.addStringProperty(text);
            }
        }
        entity("Photo").addLongProperty("poiId");
        entity("Page", "slug").addLongProperty("categoryId");
        entity("Track").addLongProperty("categoryId");
        entity("Notification");
        translation("Poi", "name", "description");
        translation("Category", "name");
        translation("Event", "name", "description");
        translation("Page", "title", "content");
        translation("Track", "name");
        translation("Notification", "title", "content");
        new DaoGenerator().generateAll(schema, args[0]);
    }

    static Entity entity(String name, String... texts) {
        Entity entity = schema.addEntity(name);
        entity.setSuperclass("BaseModel");
        entity.addIdProperty();
        for (String text : texts) {
            entity.addStringProperty(text);
        }
        return entity;
    }

    static void translation(String owner, String... texts) {
        Entity entity = entity(owner + "Translation", texts);
        // Example: "Poi" gives the property poiId, stored as column POI_ID in table
        // POI_TRANSLATION, the names BaseModel.getTranslation builds.
        entity.addLongProperty(owner.substring(0, 1).toLowerCase() + owner.substring(1) + "Id");
        entity.addLongProperty("languageId");
    }
}
