package app.briderix.ui;

import com.gallaria.briderix.Pointage;

import java.util.HashMap;
import java.util.Map;

public class PointageRequest extends b.a.b.x.n
{
    public final String companyId;
    public final String date;
    public final String employeeId;

    public PointageRequest(final Pointage pointage, final int n, final String s, final b.a.b.q.b_2 responseListener, final b.a.b.q.a_2 errorListener, final String employeeId, final String companyId, final String date) {
        super(n, s, responseListener, errorListener);
        this.employeeId = employeeId;
        this.companyId = companyId;
        this.date = date;
    }
    
    @Override
    public Map<String, String> i() {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("idemp", this.employeeId);
        hashMap.put("idcompan", this.companyId);
        hashMap.put("date", this.date);
        return hashMap;
    }
}
