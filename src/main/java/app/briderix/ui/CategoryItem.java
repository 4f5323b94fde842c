package app.briderix.ui;

/**
 * Row data: name fills the name text, and id fills the id text used as the filter.
 */
public class CategoryItem {
    public String name;
    public String id;

    public CategoryItem(String name, String id) {
        this.name = name;
        this.id = id;
    }

}
