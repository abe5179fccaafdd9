// Stand-in for appcompat's base activity: up action goes through E().
package f;

public class f_2 extends androidx.appcompat.app.AppCompatActivity {
    public boolean E() { return super.onSupportNavigateUp(); }
    @Override public boolean onSupportNavigateUp() { return E(); }
}
