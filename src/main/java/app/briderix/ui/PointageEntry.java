/*
 * Plain holder for one clock-in record as text: the date, the in and out hours, and the GPS value
 * for each.
 */
package app.briderix.ui;

public class PointageEntry {
    public String date;
    public String gpsIn;
    public String gpsOut;
    public String hourIn;
    public String hourOut;
    
    public PointageEntry(final String id, final String employeeId, final String date, final String hourIn, final String gpsIn, final String hourOut, final String gpsOut) {
        // All values are stored exactly as received, with no parsing or formatting.
        this.date = date;
        this.hourIn = hourIn;
        this.hourOut = hourOut;
        this.gpsIn = gpsIn;
        this.gpsOut = gpsOut;
    }
}
