package app.briderix.ui;

/**
 * Task row data; every value is kept as a string taken from the reply.
 */
public class TaskItem {

    /**
     * Argument order differs from field order: the seventh argument (idsoutask) becomes itemId and
     * the last becomes completed.
     */
    public TaskItem(String taskid, String taskName, String datedeb, String Datefin, String delais, String status, String idsoutask, String idNext, String idPrec, String completed) {

        this.taskId = taskid;
        this.taskName = taskName;
        this.dateStart = datedeb;
        this.dateEnd = Datefin;
        this.delay = delais;
        this.status = status;
        // category and projectId are not passed in and keep their current value
        this.category = category;
        this.nextTaskId = idNext;
        this.previousTaskId = idPrec;
        this.projectId = projectId;
        this.itemId = idsoutask;
        this.completed = completed;

    }

    public String taskId;
    public String taskName;
    public String dateStart;
    public String dateEnd;
    public String delay;
    public String status;
    public String category;
    public String nextTaskId;
    public String previousTaskId;
    public String projectId;
    public String itemId;
    public String completed;
}
