package app.briderix.ui;

/**
 * Task row data; every value is kept as a string taken from the reply.
 */
public class TaskItem {

    /**
     * Argument order differs from field order: the seventh argument is itemId and
     * the last is completed.
     */
    public TaskItem(String taskId, String taskName, String dateStart, String dateEnd, String delay, String status, String itemId, String nextTaskId, String previousTaskId, String completed) {

        this.taskId = taskId;
        this.taskName = taskName;
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;
        this.delay = delay;
        this.status = status;
        // category and projectId are not passed in and keep their current value
        this.category = category;
        this.nextTaskId = nextTaskId;
        this.previousTaskId = previousTaskId;
        this.projectId = projectId;
        this.itemId = itemId;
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
