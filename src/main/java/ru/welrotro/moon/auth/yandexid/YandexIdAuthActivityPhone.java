package ru.welrotro.moon.auth.yandexid;

/**
 * Phone variant that gives the base login activity the phone layout through the onSetContentView
 * hook.
 */
public class YandexIdAuthActivityPhone extends YandexIdAuthActivity {

    @Override
    protected void onSetContentView() {
        setContentView(R.layout.activity_yandex_id_auth_phone);

    }

}
