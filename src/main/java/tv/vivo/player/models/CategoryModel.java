/*
 * Realm stores this category, and Gson fills it from "category_id" and "category_name". Every
 * public getter and setter goes through a realmGet$/realmSet$ pair, so a Realm proxy can override
 * that pair to read and write the managed object rather than the plain fields. The constructor
 * sets the defaults: not hidden, not custom, zero items, zero EPG channels and type "new".
 */
package tv.vivo.player.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class CategoryModel extends RealmObject implements Serializable {

    @SerializedName("category_id")
    private String id;

    @SerializedName("category_name")
    private String name;

    /**
     * Fields without SerializedName are matched by Gson under their own field names.
     */
    private int items_size;

    private boolean isHidden;
    private boolean isCustomCategory;
    private int epg_channels;
    private String type;

    public int getEpg_channels() {
        return realmGet$epg_channels();
    }

    public String getId() {
        return realmGet$id();
    }

    public boolean getIsCustomCategory() {
        return realmGet$isCustomCategory();
    }

    public int getItems_size() {
        return realmGet$items_size();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getType() {
        return realmGet$type();
    }

    public boolean isHidden() {
        return realmGet$isHidden();
    }

    public int realmGet$epg_channels() {
        return this.epg_channels;
    }

    public String realmGet$id() {
        return this.id;
    }

    public boolean realmGet$isCustomCategory() {
        return this.isCustomCategory;
    }

    public boolean realmGet$isHidden() {
        return this.isHidden;
    }

    public int realmGet$items_size() {
        return this.items_size;
    }

    public String realmGet$name() {
        return this.name;
    }

    public String realmGet$type() {
        return this.type;
    }

    public void realmSet$epg_channels(int i) {
        this.epg_channels = i;
    }

    public void realmSet$id(String str) {
        this.id = str;
    }

    public void realmSet$isCustomCategory(boolean z) {
        this.isCustomCategory = z;
    }

    public void realmSet$isHidden(boolean z) {
        this.isHidden = z;
    }

    public void realmSet$items_size(int i) {
        this.items_size = i;
    }

    public void realmSet$name(String str) {
        this.name = str;
    }

    public void realmSet$type(String str) {
        this.type = str;
    }

    public CategoryModel() {
        // The proxy receives its object context before the default setters below run, so on a
        // proxy those setters write through it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$isHidden(false);
        realmSet$isCustomCategory(false);
        realmSet$items_size(0);
        realmSet$epg_channels(0);
        // Any category created through this constructor starts with type "new" until setType
        // changes it.
        realmSet$type("new");
    }

    public void setCustomCategory(boolean z) {
        realmSet$isCustomCategory(z);
    }

    public void setEpg_channels(int i) {
        realmSet$epg_channels(i);
    }

    public void setHidden(boolean z) {
        realmSet$isHidden(z);
    }

    public void setId(String str) {
        realmSet$id(str);
    }

    public void setItems_size(int i) {
        realmSet$items_size(i);
    }

    public void setName(String str) {
        realmSet$name(str);
    }

    public void setType(String str) {
        realmSet$type(str);
    }

    @Override
    public String toString() {
        // Leaves out epg_channels, isCustomCategory and type, and quotes the numeric and boolean
        // values too.
        return "CategoryModel{category_id='" + realmGet$id() + '\'' + ", category_name='" + realmGet$name() + '\'' + ", items_size='" + realmGet$items_size() + '\'' + ", isHidden='" + realmGet$isHidden() + '\'' + '}';
    }
}
