// Stand-in for the account sign-in service (Google Sign-In), which no registry here serves: it asks no
// account server and answers with the account the user enters in its dialog; an empty e-mail is refused.
package signin;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

public final class SignInService {
    public interface Callback {
        void onSignedIn(String id, String name, String email);

        void onError(String message);
    }

    public static void signIn(Context context, Callback callback) {
        EditText name = new EditText(context);
        name.setHint("Name");
        EditText email = new EditText(context);
        email.setHint("E-mail");
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        LinearLayout form = new LinearLayout(context);
        form.setOrientation(LinearLayout.VERTICAL);
        form.addView(name);
        form.addView(email);
        new AlertDialog.Builder(context)
                .setTitle("Sign in")
                .setView(form)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String address = email.getText().toString().trim();
                    if (address.isEmpty()) {
                        callback.onError("Enter an e-mail address to sign in");
                    } else {
                        callback.onSignedIn(address.toLowerCase(), name.getText().toString().trim(), address);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
