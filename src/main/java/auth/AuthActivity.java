package auth;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Host activity of the sign-in screens; its close button finishes it
 * (app.account.details.SwitchClickListener, id 1).
 */
public class AuthActivity extends AppCompatActivity {
}
