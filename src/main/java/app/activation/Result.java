package app.activation;

public abstract class Result {}
