package com.miverex.mandai.Adapter;

/**
 * Holder type with no members of its own; all behaviour comes from AbstractViewHolder.
 */
public class PostRecyclerAdapter$ViewHolder extends AbstractViewHolder {
}
