package com.torretra.airtel.model;

/**
 * Item type of MainActivity's role list. Nothing fills it, so it has no fields.
 */
public class MainAcivityRoleModel {
}
