package pl.jaldevan.client.sdk.usecase
