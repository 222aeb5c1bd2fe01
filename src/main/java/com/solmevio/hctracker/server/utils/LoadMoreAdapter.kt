package com.solmevio.hctracker.server.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.solmevio.hctracker.databinding.ItemLoadListBinding

class LoadMoreAdapter(private val retry: () -> Unit):
    LoadStateAdapter<LoadMoreAdapter.Holder>(){

    private lateinit var binding: ItemLoadListBinding

    override fun onBindViewHolder(holder: Holder, loadState: LoadState) {
        holder.bind(loadState)

    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): Holder {
        // Must be assigned before Holder() runs, because the Holder superclass constructor reads
        // binding.root.
        binding=ItemLoadListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Holder()
    }

    /**
     * bind reads the layout that was inflated for this holder, kept when the holder is created.
     */
    inner class Holder: RecyclerView.ViewHolder(binding.root){
        private val itemBinding = binding
        fun bind(state: LoadState){
            itemBinding.apply {
                loading.isVisible = state is LoadState.Loading
                // The retry button keeps its space in the layout when hidden
                btnTryAgain.isInvisible = state !is LoadState.Error
                // Binding again replaces the earlier listener, so one tap calls retry once.
                btnTryAgain.setOnClickListener {
                    retry.invoke()
                }
            }
        }
    }

}
