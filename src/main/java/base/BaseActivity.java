package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the app's activities; the dialogs reach their host through it.
 */
public class BaseActivity extends AppCompatActivity {
}
