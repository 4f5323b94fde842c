package app.briderix.ui;

/**
 * Row data: username fills the name text, and value fills the id text used as the filter.
 */
public class CategoryItem {
    public String username;
    public String value;

    public CategoryItem(String username, String value) {
        this.username = username;
        this.value = value;
    }

}
