package ru.welrotro.moon.auth.yandexid;

/**
 * Tablet variant that gives the base login activity the tablet layout through the onSetContentView
 * hook.
 */
public class YandexIdAuthActivityTablet extends YandexIdAuthActivity {

    @Override
    protected void onSetContentView() {
        setContentView(R.layout.activity_yandex_id_auth_tablet);
    }

}
