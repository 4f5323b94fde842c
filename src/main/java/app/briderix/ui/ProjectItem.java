/*
 * Plain holder for one project entry, with its id, label and type as public strings that can be
 * changed after construction.
 */
package app.briderix.ui;

public class ProjectItem {


    public String projectId;
    public String label;
    public String type;



    public ProjectItem(String projectId,
                       String label, String type) {


        this.projectId = projectId;
        this.label = label;

        this.type = type;

    }


}
