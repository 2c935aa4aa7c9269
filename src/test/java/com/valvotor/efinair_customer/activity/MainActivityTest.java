package com.valvotor.efinair_customer.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.valvotor.efinair_customer.AppTest;

import org.junit.Test;

public class MainActivityTest extends AppTest {
    @Test
    public void launcherWithoutSessionOpensLogin() {
        MainActivity main = start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
    }
}
